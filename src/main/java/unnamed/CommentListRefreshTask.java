/*
 * Reloads the comment list through the view's loadPage, as a runnable for a thread or handler.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentListRefreshTask implements Runnable {
   private WeShopCommentListView commentView;

   public CommentListRefreshTask(WeShopCommentListView commentView) {
      this.commentView = commentView;
   }

   @Override
   public final void run() {
      WeShopCommentListView.loadPage(this.commentView);
   }
}
