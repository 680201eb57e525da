/*
 * Sends the approval request for one comment and posts the outcome to the list view's UI handler,
 * where the response's StatusInfo object picks the success or the failure update. The URL joins
 * the base address, the approval page with the configured extension, commentId and the shared
 * parameters.
 */
package unnamed;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentApproveTask implements Runnable {
    final CommentApproveClickListener parent;

    CommentApproveTask(CommentApproveClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
            BaseActivity activity = this.parent.adapter.activity;
            long commentId = this.parent.comment.id;
            String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval." + UrlConfig.pageExtension + "?" + "commentId" + "=" + commentId + UrlConfig.getCommonParams(activity);
            ResponseStatus status = new ResponseStatus(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));

            if (status.success)
                WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentApproveSuccessUpdate(this, status));
            else
                WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentApproveFailureUpdate(this, status));
        } catch (Exception e) {
            e.printStackTrace();
            // Without this post, the dialog that the click showed would stay up after any
            // exception.
            WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentApproveDismissUpdate(this));
        }
    }
}
