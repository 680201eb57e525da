/*
 * Posted from the API submit path when the reply reports failure. On the UI thread, it shows the
 * reply's status message in a message dialog on the evaluation activity.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 显示服务器回复内容
 */
final class ShowServerMessageRunnable implements Runnable {
    private CommentSubmitResult response;
    private SubmitEvaluationRunnable owner;

    ShowServerMessageRunnable(SubmitEvaluationRunnable owner, CommentSubmitResult response){
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.owner.owner.view, WeShopEvaluationView.getActivity(this.owner.owner.view), this.response.status.message);
    }
}
