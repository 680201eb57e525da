/*
 * Runs off the UI thread to send the evaluation text and picture ids, either through
 * Api.submitComment or as a direct request to the order finish page. It then posts one Runnable to
 * the view's UI handler for the outcome. Success closes the activity with a result code that
 * depends on the path; a failed status shows the server's message; any exception shows its
 * message.
 */
package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * 【模块】 提交评论的线程
 */
final class SubmitEvaluationRunnable implements Runnable {
    private String picIds;
    /**
     * Package-visible so the posted Runnables can reach the view through owner.owner.
     */
    final SubmitEvaluationListener owner;

    SubmitEvaluationRunnable(SubmitEvaluationListener owner, String picIds){
        super();
        this.owner = owner;
        this.picIds = picIds;
    }

    @Override
    public final void run() {
        CommentSubmitResult shopSearchData;
        try {
            String remark = WeShopEvaluationView.getInputEdit(this.owner.view).getText().toString();
            // Empty text is replaced with a default remark only when pictures were picked, so a
            // picture-only evaluation still carries a message. With neither text nor pictures, an
            // empty remark is sent.
            if (remark.equals("") && !this.picIds.equals(""))
                remark = WeShopEvaluationView.getActivity(this.owner.view).getString(R.string.evaluation_default_remark);
            // useApi picks the path. The API path finishes with FinishWithToastRunnable (result
            // 222); the direct request finishes with FinishWithResultRunnable (result 60235).
            if (this.owner.actionItem.useApi) {
                shopSearchData = Api.submitComment(WeShopEvaluationView.getActivity(this.owner.view), 0L, remark, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(this.owner.view));
                if (!shopSearchData.status.success) {
                    WeShopEvaluationView.getUiHandler(this.owner.view).post(new ShowServerMessageRunnable(this, shopSearchData));
                } else {
                    WeShopEvaluationView.getUiHandler(this.owner.view).post(new FinishWithToastRunnable(this));
                }
            }else{
                // The URL is built from the base URL, the order finish page, the order params, msg
                // and PicIds (both URL-encoded), and then the common params. The reply's
                // StatusInfo object becomes the status.
                ResponseStatus status = new ResponseStatus(HttpClient.request(WeShopEvaluationView.getActivity(this.owner.view), UrlConfig.getBaseUrl(WeShopEvaluationView.getActivity(this.owner.view), "") + "/weshop/order/WsOrderFinish." + UrlConfig.pageExtension + "?" + WeShopEvaluationView.getOrderParams(this.owner.view) + "&msg=" + URLEncoder.encode(remark) + "&PicIds=" + URLEncoder.encode(this.picIds) + UrlConfig.getCommonParams(WeShopEvaluationView.getActivity(this.owner.view)), 0, true, false).getObject("StatusInfo"));
                if (!status.success) WeShopEvaluationView.getUiHandler(this.owner.view).post(new ShowStatusMessageRunnable(this, status));
                else WeShopEvaluationView.getUiHandler(this.owner.view).post(new FinishWithResultRunnable(this));
            }
        } catch (Exception exception) {
            // Any exception, from reading the input through the network call, becomes a message
            // dialog instead of ending the thread.
            WeShopEvaluationView.getUiHandler(this.owner.view).post(new ShowExceptionRunnable(this, exception));
        }
    }
}
