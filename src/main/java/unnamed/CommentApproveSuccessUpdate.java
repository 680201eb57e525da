package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentApproveSuccessUpdate implements Runnable {
    private CommentApproveTask parent;
    private ResponseStatus result;

    CommentApproveSuccessUpdate(CommentApproveTask parent, ResponseStatus result) {
        this.parent = parent;
        this.result = result;
    }

    /**
     * Closes the dialog and raises the local approval count by one. It then re-binds the list, so
     * the row that now shows this comment, if any, shows the new count.
     */
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
        this.parent.parent.comment.approvalCount = (1 + this.parent.parent.comment.approvalCount);
        this.parent.parent.adapter.notifyDataSetChanged();
        Toast.makeText(this.parent.parent.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
