/*
 * Runs on the list's UI handler after the server rejects an approval. It closes the progress
 * dialog and toasts the server's status message, and the approval count stays unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentApproveFailureUpdate implements Runnable {
    private CommentApproveTask parent;
    private ResponseStatus result;

    CommentApproveFailureUpdate(CommentApproveTask parent, ResponseStatus result) {
        this.parent = parent;
        this.result = result;
    }

    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
        Toast.makeText(this.parent.parent.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
