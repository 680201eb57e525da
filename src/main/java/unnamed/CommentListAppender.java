package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentListAppender implements Runnable {
    private WeShopCommentListView listView;

    public CommentListAppender(WeShopCommentListView listView) {
        this.listView = listView;
    }

    /**
     * In refresh mode old rows are cleared first. An empty result only redraws the list and clears
     * the loading flag, and otherwise the results are appended in order.
     */
    public final void run(){
        if (WeShopCommentListView.isRefreshing(this.listView)) {
            WeShopCommentListView.getComments(this.listView).clear();
        }

        if (WeShopCommentListView.getCommentResult(this.listView).comments.size() <= 0) {
            WeShopCommentListView.getCommentAdapter(this.listView).notifyDataSetChanged();
            WeShopCommentListView.setLoading(this.listView, false);
        }else {
            for (int i = 0; i < WeShopCommentListView.getCommentResult(this.listView).comments.size(); i++) {
                WeShopCommentListView.getComments(this.listView).add(WeShopCommentListView.getCommentResult(this.listView).comments.get(i));
            }

            // Later pages only refresh the existing adapter
            if ((WeShopCommentListView.getPageIndex(this.listView)) > 1){
                WeShopCommentListView.getCommentAdapter(this.listView).notifyDataSetChanged();
            }else {
                // Page 1 or lower builds a new adapter over the shared comment list and attaches
                // it to the list view.
                WeShopCommentListView.setCommentAdapter(this.listView, new CommentAdapter(this.listView, WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getAdapterCallback(this.listView), WeShopCommentListView.getComments(this.listView)));
                WeShopCommentListView.getListView(this.listView).setAdapter(WeShopCommentListView.getCommentAdapter(this.listView));
            }
            WeShopCommentListView.setLoading(this.listView, false);
        }
    }
}
