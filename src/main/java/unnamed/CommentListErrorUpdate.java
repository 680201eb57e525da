/*
 * Shows the message of the exception that CommentListLoader caught while fetching a page, using
 * the list view's activity; the loader has already cleared the loading flag.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentListErrorUpdate implements Runnable {
    private Exception error;
    private CommentListLoader parent;

    CommentListErrorUpdate(CommentListLoader parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    public final void run() {
        WeShopCommentListView.showMessage(this.parent.listView, WeShopCommentListView.getActivity(this.parent.listView), this.error.getMessage());
    }
}
