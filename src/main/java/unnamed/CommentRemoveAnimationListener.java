/*
 * Removes the deleted comment from the list view's comment list once the fade ends, then refreshes
 * the adapter so the remaining rows close the gap. Start and repeat need no action.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentRemoveAnimationListener implements Animation.AnimationListener {
    private CommentRemoveAnimation parent;

    CommentRemoveAnimationListener(CommentRemoveAnimation parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        WeShopCommentListView.getComments(this.parent.parent.parent.adapter.listView).remove(this.parent.parent.parent.comment);
        WeShopCommentListView.getCommentAdapter(this.parent.parent.parent.adapter.listView).notifyDataSetChanged();
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
