/*
 * Shows the status message carried by a comment submission result through the detail page's
 * message helper, with the page's activity as context.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class DetailCommentSubmitFailure implements Runnable {
    private DetailCommentSubmitTask task;
    private CommentSubmitResult data;

    DetailCommentSubmitFailure(DetailCommentSubmitTask task, CommentSubmitResult data) {
        this.task = task;
        this.data = data;
    }

    public final void run() {
        WeShopDetailPageView.showMessage(this.task.parent.pageView, WeShopDetailPageView.getActivity(this.task.parent.pageView), this.data.status.message);
    }
}
