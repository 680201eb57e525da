/*
 * After a successful submit, on the UI thread, hides the keyboard, empties and resets the input,
 * and puts the returned comment at the top of the list.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentSubmitSuccess implements Runnable {
   private CommentSubmitTask task;
   private CommentSubmitResult result;

   CommentSubmitSuccess(CommentSubmitTask task, CommentSubmitResult result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopCommentListView.getInputManager(this.task.commentView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.task.commentView).getWindowToken(), 0);
      WeShopCommentListView.getCommentInput(this.task.commentView).setText("");
      WeShopCommentListView.getCommentInput(this.task.commentView).setBackgroundResource(2130837522);
      WeShopCommentListView.getCommentInput(this.task.commentView).clearFocus();
      // Index 0 puts the new comment first; the adapter is then told so the list redraws.
      WeShopCommentListView.getComments(this.task.commentView).add(0, this.result.item);
      WeShopCommentListView.getCommentAdapter(this.task.commentView).notifyDataSetChanged();
   }
}
