/*
 * Closes the comment list's progress dialog after a failed load; it is posted to the view's UI
 * handler.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentListLoadFailure implements Runnable {
   private CommentListLoadTask task;

   CommentListLoadFailure(CommentListLoadTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      WeShopCommentListView.getProgressDialog(this.task.commentView).dismiss();
   }
}
