/*
 * Fades the deleted comment's row out over 500 ms, and its listener drops the comment from the
 * data when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client2965108.view.WeShopCommentListView;

final class CommentRemoveAnimation implements Runnable {
    final CommentDeleteTask parent;

    CommentRemoveAnimation(CommentDeleteTask parent) {
        this.parent = parent;
    }

    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new CommentRemoveAnimationListener(this));
        // The child index is the adapter position minus the first visible position; for example, 7
        // minus 5 gives child 2.
        WeShopCommentListView.getListView(this.parent.parent.adapter.listView).getChildAt(this.parent.parent.position - WeShopCommentListView.getListView(this.parent.parent.adapter.listView).getFirstVisiblePosition()).startAnimation(animation);
    }
}
