/*
 * On an avatar tap, dispatches an action item of type 200009 whose parameter carries the comment's
 * hpUid, for example "&hpUid=42". It does nothing when hpUid is not positive or when the list's
 * action type is 222.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentUserClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem comment;

    CommentUserClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public final void onClick(View view) {
        if ((this.comment.hpUid > 0L) && (WeShopCommentListView.getActionItem(this.adapter.listView).type != 222))
        {
            ActionItem actionItem = new ActionItem();
            actionItem.type = 200009;
            actionItem.actionParam = ("&hpUid=" + this.comment.hpUid);
            ActionDispatcher.dispatch(this.adapter.activity, actionItem, null);
        }
    }
}
