/*
 * Loads one page of up to twenty entries, from the review list when the action item's type is 222
 * and from the comment list otherwise, passing the action parameter and the current page index.
 * The result is stored on the list view before its status is checked, and the message update
 * posted on failure reads it from there. Failures and exceptions clear the loading flag and post a
 * message to the UI handler. Success copies the server's paging into the list view and calls
 * onCommentsLoaded.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentListLoader implements Runnable {
    final WeShopCommentListView listView;

    public CommentListLoader(WeShopCommentListView listView) {
        this.listView = listView;
    }

    public final void run() {
        WeShopCommentListView.setLoading(this.listView, true);
        try {
            if (WeShopCommentListView.getActionItem(this.listView).type == 222)
                WeShopCommentListView.setCommentResult(this.listView, Api.getReviewList(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getActionItem(this.listView).actionParam, WeShopCommentListView.getPageIndex(this.listView), 20));
            else
                WeShopCommentListView.setCommentResult(this.listView, Api.getCommentList(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getActionItem(this.listView).actionParam, WeShopCommentListView.getPageIndex(this.listView), 20));

            // On a failed status the stored result's message is shown and the loading flag is
            // cleared; nothing else changes.
            if (!WeShopCommentListView.getCommentResult(this.listView).status.success) {
                WeShopCommentListView.setLoading(this.listView, false);
                WeShopCommentListView.getUiHandler(this.listView).post(new CommentListPostUpdate(this));
            } else {
                // The page index and count come from the server. isLastPage is set when they
                // match, e.g. page 3 of 3.
                WeShopCommentListView.setPageIndex(this.listView, WeShopCommentListView.getCommentResult(this.listView).page.pageIndex);
                WeShopCommentListView.setPageCount(this.listView, WeShopCommentListView.getCommentResult(this.listView).page.pageCount);
                if (WeShopCommentListView.getPageIndex(this.listView) == WeShopCommentListView.getPageCount(this.listView))
                    WeShopCommentListView.getListView(this.listView).isLastPage = true;
                else
                    WeShopCommentListView.getListView(this.listView).isLastPage = false;
                // The loading flag stays set on this path; this class clears it only on the
                // failure paths.
                WeShopCommentListView.onCommentsLoaded(this.listView);
            }
        } catch (Exception e) {
            // This is also reached when the result lacks a status or page object, because those
            // reads throw; the user then sees the exception's message.
            WeShopCommentListView.setLoading(this.listView, false);
            WeShopCommentListView.getUiHandler(this.listView).post(new CommentListErrorUpdate(this, e));
        }
    }
}
