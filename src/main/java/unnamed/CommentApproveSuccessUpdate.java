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
     * Closes the dialog and raises the local approval count by one. It then updates the bound
     * row's text directly instead of re-binding the list.
     */
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
        this.parent.parent.comment.approvalCount = (1 + this.parent.parent.comment.approvalCount);
        this.parent.parent.holder.replyText.setText(this.parent.parent.adapter.activity.getResources().getString(2131165653) + " " + this.parent.parent.comment.approvalCount);
        Toast.makeText(this.parent.parent.adapter.listView.getContext(), this.result.message, 0).show();
    }
}
