/*
 * Shows the failed page's status message. It reads the result stored on the list view when it
 * runs, not the result from when it was posted.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentListPostUpdate implements Runnable {
    private CommentListLoader parent;

    CommentListPostUpdate(CommentListLoader parent) {
        this.parent = parent;
    }

    public final void run() {
        WeShopCommentListView.showMessage(this.parent.listView, WeShopCommentListView.getActivity(this.parent.listView), WeShopCommentListView.getCommentResult(this.parent.listView).status.message);
    }
}
