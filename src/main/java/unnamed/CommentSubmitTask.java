/*
 * Sends the typed comment on a worker thread: it reads two ids from the action parameter, drops a
 * stale reply target, submits, and posts a success or failure step to the view's UI handler.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
   final WeShopCommentListView commentView;

   public CommentSubmitTask(WeShopCommentListView commentView) {
      this.commentView = commentView;
   }

   @Override
   public final void run() {
      try {
         // The parameter must have at least three "&" parts, the second and third as name=number;
         // e.g. "a&x=42&y=7" gives 42 and 7. Anything else throws and ends in the catch below.
         String[] params = WeShopCommentListView.getActionItem(this.commentView).actionParam.split("&");
         long firstId = Long.parseLong(params[1].split("=")[1]);
         long secondId = Long.parseLong(params[2].split("=")[1]);
         // Drop the reply target when the reply name was removed from the input
         if(WeShopCommentListView.getReplyPrefix(this.commentView) == null || WeShopCommentListView.getCommentInput(this.commentView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.commentView)) == -1) {
            // Zeroed ids stay on the view, so a later submit does not reply either unless they are
            // set again.
            WeShopCommentListView.setReplyCommentId(this.commentView, 0L);
            WeShopCommentListView.setReplyUserId(this.commentView, 0L);
         }

         CommentSubmitResult result = Api.submitComment(WeShopCommentListView.getActivity(this.commentView), firstId, WeShopCommentListView.getCommentInput(this.commentView).getText().toString(), WeShopCommentListView.getReplyCommentId(this.commentView), WeShopCommentListView.getReplyUserId(this.commentView), secondId, "", "");
         // The result is handed to the UI step, which reads its message or new comment.
         if(result.status.success) {
            WeShopCommentListView.getUiHandler(this.commentView).post(new CommentSubmitSuccess(this, result));
         } else {
            WeShopCommentListView.getUiHandler(this.commentView).post(new CommentSubmitFailure(this, result));
         }
      } catch (final Exception e) {
         // On an exception its message is shown and the input keeps its text.
         e.printStackTrace();
         WeShopCommentListView.getUiHandler(this.commentView).post(new Runnable() {
            public final void run() {
               WeShopCommentListView.showMessage(commentView, WeShopCommentListView.getActivity(commentView), e.getMessage());
            }
         });
      }

   }
}
