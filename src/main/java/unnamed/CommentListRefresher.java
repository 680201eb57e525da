package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentListRefresher implements Runnable {
    private WeShopCommentListView listView;

    public CommentListRefresher(WeShopCommentListView listView) {
        this.listView = listView;
    }

    /**
     * Fetches page 1 of the review list, 20 items. Exceptions are only logged.
     */
    public final void run() {
        try {
            CommentListResult result = Api.getReviewList(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getActionItem(this.listView).actionParam, 1, 20);
            if (result.status.success) {
                // The shown comments are cleared before the new result is stored, so the next
                // onCommentsLoaded does not append to old entries.
                WeShopCommentListView.getComments(this.listView).clear();
                WeShopCommentListView.setCommentResult(this.listView, result);
                WeShopCommentListView.onCommentsLoaded(this.listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
