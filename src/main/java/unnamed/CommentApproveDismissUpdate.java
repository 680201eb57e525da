/*
 * Closes the list's progress dialog after an approval request throws, and shows no message to the
 * user.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentApproveDismissUpdate implements Runnable {
    private CommentApproveTask parent;

    CommentApproveDismissUpdate(CommentApproveTask parent) {
        this.parent = parent;
    }

    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
    }
}
