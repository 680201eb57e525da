/*
 * Also calls the view's loadPage, so running it has the same effect as the refresh task.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentListReloadTask implements Runnable {
   private WeShopCommentListView commentView;

   public CommentListReloadTask(WeShopCommentListView commentView) {
      this.commentView = commentView;
   }

   @Override
   public final void run() {
      WeShopCommentListView.loadPage(this.commentView);
   }
}
