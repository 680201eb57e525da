/*
 * Turns the comment input into a reply to the clicked comment. It changes the field's background,
 * focuses it, fills it with an "@name:" prefix that is also stored on the list view, and opens the
 * soft keyboard. It then records the author ID and comment ID of the entry at the bound position.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentReplyClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem comment;
    private int position;

    CommentReplyClickListener(CommentAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    public final void onClick(View view) {
        WeShopCommentListView.getCommentInput(this.adapter.listView).setBackgroundResource(2130837580);
        WeShopCommentListView.getCommentInput(this.adapter.listView).requestFocus();
        WeShopCommentListView.setReplyPrefix(this.adapter.listView, "@" + this.comment.userName + ":");
        WeShopCommentListView.getCommentInput(this.adapter.listView).setText(WeShopCommentListView.getReplyPrefix(this.adapter.listView));
        // Places the cursor after the prefix, whose length is the name length plus 2; for example,
        // "@ann:" puts the cursor at 5.
        WeShopCommentListView.getCommentInput(this.adapter.listView).setSelection(2 + this.comment.userName.length());
        ((InputMethodManager) WeShopCommentListView.getCommentInput(this.adapter.listView).getContext().getSystemService("input_method")).showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.listView), 0);
        WeShopCommentListView.setReplyUserId(this.adapter.listView, ((CommentItem) this.adapter.comments.get(this.position)).authorId);
        WeShopCommentListView.setReplyCommentId(this.adapter.listView, ((CommentItem) this.adapter.comments.get(this.position)).id);
    }
}
