package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.WeShopCommentListView;

/**
 * Background load of the first comment page. Each run flips between all comments and the user's
 * own, and always requests page 1 with 20 items.
 */
public final class CommentListLoadTask implements Runnable {
   final WeShopCommentListView commentView;

   public CommentListLoadTask(WeShopCommentListView commentView) {
      this.commentView = commentView;
   }

   @Override
   public final void run() {
      try {
         CommentListResult result;
         // Toggle between all comments and the user's own comments
         if(WeShopCommentListView.isSelfOnly(this.commentView)) {
            // The url is stored on the action item before the fetch, so it changes even if the
            // fetch throws.
            WeShopCommentListView.getActionItem(this.commentView).actionParam = WeShopCommentListView.getBaseUrl(this.commentView);
            result = Api.getCommentList(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getActionItem(this.commentView).actionParam, 1, 20);
            // The flag is flipped only after the fetch returns. On an exception it keeps its old
            // value.
            WeShopCommentListView.setSelfOnly(this.commentView, false);
         } else {
            WeShopCommentListView.getActionItem(this.commentView).actionParam = WeShopCommentListView.getBaseUrl(this.commentView) + "&self=1";
            result = Api.getCommentList(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getActionItem(this.commentView).actionParam, 1, 20);
            WeShopCommentListView.setSelfOnly(this.commentView, true);
         }

         if(result.status.success) {
            WeShopCommentListView.setPageCount(this.commentView, result.page.pageCount);
            WeShopCommentListView.setPageIndex(this.commentView, result.page.pageIndex);
            // The last page is reached when index equals count. For example, index 3 of count 3
            // stops further paging.
            if(WeShopCommentListView.getPageIndex(this.commentView) == WeShopCommentListView.getPageCount(this.commentView)) {
               WeShopCommentListView.getListView(this.commentView).isLastPage = true;
            } else {
               WeShopCommentListView.getListView(this.commentView).isLastPage = false;
            }

            // An empty page keeps the previous comments on screen, shows a message and points the
            // url and the mode back at the base list.
            if(result.comments.size() > 0) {
               // The adapter's list, adapter and dialog changes must run on the UI thread, so they
               // are posted to the handler, in one step, so the list is told of the new comments
               // as they come.
               WeShopCommentListView.getUiHandler(this.commentView).post(new Runnable() {
                  public final void run() {
                     WeShopCommentListView.getComments(commentView).clear();
                     for(CommentItem item : result.comments) {
                        WeShopCommentListView.getComments(commentView).add(item);
                     }

                     if(WeShopCommentListView.getCommentAdapter(commentView) != null) {
                        new CommentListLoadSuccess(CommentListLoadTask.this).run();
                     }
                  }
               });
            } else {
               WeShopCommentListView.getActionItem(this.commentView).actionParam = WeShopCommentListView.getBaseUrl(this.commentView);
               WeShopCommentListView.setSelfOnly(this.commentView, false);
               WeShopCommentListView.getUiHandler(this.commentView).post(new CommentListLoadFailure(this));
               // A toast can only be shown on the UI thread.
               WeShopCommentListView.getUiHandler(this.commentView).post(new Runnable() {
                  public final void run() {
                     Toast.makeText(WeShopCommentListView.getActivity(commentView), WeShopCommentListView.getActivity(commentView).getResources().getString(2131165563), Toast.LENGTH_SHORT).show();
                  }
               });
            }
         } else {
            WeShopCommentListView.getUiHandler(this.commentView).post(new CommentListLoadFailure(this));
            WeShopCommentListView.getUiHandler(this.commentView).post(new Runnable() {
               public final void run() {
                  WeShopCommentListView.showMessage(commentView, WeShopCommentListView.getActivity(commentView), result.status.message);
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Any exception, including a missing pager or comment list, only dismisses the progress
         // dialog.
         WeShopCommentListView.getUiHandler(this.commentView).post(new CommentListLoadFailure(this));
      }

   }
}
