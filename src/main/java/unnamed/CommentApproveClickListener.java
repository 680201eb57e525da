package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentApproveClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;
    final CommentViewHolder holder;

    CommentApproveClickListener(CommentAdapter adapter, CommentItem comment, CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    /**
     * The progress dialog is shown before the network check, and closed again when there is no
     * network. The request then runs on a new thread, off the UI thread.
     */
    public final void onClick(View view) {
        WeShopCommentListView.getProgressDialog(this.adapter.listView).show();
        if (DisplayUtil.isNetworkConnected(this.adapter.activity))
            new Thread(new CommentApproveTask(this)).start();
        else
            WeShopCommentListView.getProgressDialog(this.adapter.listView).dismiss();
    }
}
