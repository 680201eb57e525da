package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable {
    final CommentLikeClickListener parent;

    CommentApprovalTask(CommentLikeClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
                // Sends the delete request. A failure posts the server message, and success posts
                // the row's fade-out. Exceptions are only logged.
                ResponseStatus approvalStatus = Api.deleteComment(this.parent.adapter.activity, this.parent.comment.id);
                if((!approvalStatus.success))
                    WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentApprovalResultUpdate(this, approvalStatus));
                else {
                    WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentRemoveAnimation(this));
                }
        }catch (Exception e){
             e.printStackTrace();
         }
    }
}
