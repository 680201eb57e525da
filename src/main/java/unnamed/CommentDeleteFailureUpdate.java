/*
 * Posted to the list's UI handler by CommentDeleteTask after a delete the server refused.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentDeleteFailureUpdate implements Runnable {
    private CommentDeleteTask parent;
    private ResponseStatus result;

    CommentDeleteFailureUpdate(CommentDeleteTask parent, ResponseStatus result) {
        this.parent = parent;
        this.result = result;
    }

    /**
     * Shows the server message for a failed delete.
     */
    public final void run() {
        // parent.parent is the click listener, whose adapter holds the list view and the activity.
        WeShopCommentListView.showMessage(this.parent.parent.adapter.listView, this.parent.parent.adapter.activity, this.result.message);
    }
}
