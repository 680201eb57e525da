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
                // The shown comments are cleared, on the UI thread that shows them, before the new
                // result is shown, so the next onCommentsLoaded does not append to old entries.
                WeShopCommentListView.getUiHandler(this.listView).post(new Runnable() {
                    public final void run() {
                        WeShopCommentListView.getComments(listView).clear();
                        WeShopCommentListView.getCommentAdapter(listView).notifyDataSetChanged();
                    }
                });
                WeShopCommentListView.setCommentResult(this.listView, result);
                WeShopCommentListView.onCommentsLoaded(this.listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
