package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class DetailCommentSubmitFailure implements Runnable {
    private DetailCommentSubmitTask holder;
    private CommentSubmitResult data;

    DetailCommentSubmitFailure(DetailCommentSubmitTask holder, CommentSubmitResult data) {
        this.holder = holder;
        this.data = data;
    }

    /**
     * Shows the status message carried by the result, using the page view's activity.
     */
    public final void run() {
        WeShopDetailPageView.showMessage(this.holder.parent.pageView, WeShopDetailPageView.getActivity(this.holder.parent.pageView), this.data.status.message);
    }
}
