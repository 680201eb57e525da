/*
 * Refreshes the comment list when a started screen returns result code 222; any other result code,
 * and the request code and data, change nothing.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class CommentListResultListener implements ActivityResultListener {
   private WeShopCommentListView commentView;

   public CommentListResultListener(WeShopCommentListView commentView) {
      this.commentView = commentView;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(resultCode == 222) {
         WeShopCommentListView.refreshAfterResult(this.commentView);
      }

   }
}
