/*
 * Shows the server's status message for a failed comment submit; the submit task posts it to the
 * view's UI handler so the message is shown on that thread.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentSubmitFailure implements Runnable {
   private CommentSubmitTask task;
   private CommentSubmitResult result;

   CommentSubmitFailure(CommentSubmitTask task, CommentSubmitResult result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopCommentListView.showMessage(this.task.commentView, WeShopCommentListView.getActivity(this.task.commentView), this.result.status.message);
   }
}
