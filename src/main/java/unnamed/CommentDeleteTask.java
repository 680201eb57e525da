/*
 * Asks the API to delete the clicked comment by its ID and posts the result to the list view's UI
 * handler. A failure posts an update with the returned status; success posts the fade-out, which
 * later removes the row.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentDeleteTask implements Runnable {
    final CommentDeleteClickListener parent;

    CommentDeleteTask(CommentDeleteClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
                ResponseStatus deleteStatus = Api.deleteComment(this.parent.adapter.activity, this.parent.comment.id);
                if(!deleteStatus.success)
                    WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentDeleteFailureUpdate(this, deleteStatus));
                else {
                    WeShopCommentListView.getUiHandler(this.parent.adapter.listView).post(new CommentRemoveAnimation(this));
                }
        }catch (Exception e){
             e.printStackTrace();
         }
    }
}
