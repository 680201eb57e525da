/*
 * Finishes a successful comment load on the UI thread: closes the progress dialog, sets the filter
 * icon to match the mode the load switched to, and refreshes the list.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentListLoadSuccess implements Runnable {
   private CommentListLoadTask task;

   CommentListLoadSuccess(CommentListLoadTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      WeShopCommentListView.getProgressDialog(this.task.commentView).dismiss();
      // Self-only is true after a load of the user's own comments, so that mode gets the first
      // icon.
      if(WeShopCommentListView.isSelfOnly(this.task.commentView)) {
         WeShopCommentListView.getFilterIcon(this.task.commentView).setImageDrawable(WeShopCommentListView.getActivity(this.task.commentView).getResources().getDrawable(2130837684));
      } else {
         WeShopCommentListView.getFilterIcon(this.task.commentView).setImageDrawable(WeShopCommentListView.getActivity(this.task.commentView).getResources().getDrawable(2130837683));
      }

      WeShopCommentListView.getCommentAdapter(this.task.commentView).notifyDataSetChanged();
   }
}
