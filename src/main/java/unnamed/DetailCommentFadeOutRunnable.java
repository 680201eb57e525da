/*
 * Fades out the list row of the comment being deleted over 500 ms, going from full to zero
 * opacity. It attaches a listener that removes the comment once the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class DetailCommentFadeOutRunnable implements Runnable {
	
	final DetailCommentDeleteTask parent;
	
	DetailCommentFadeOutRunnable(DetailCommentDeleteTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(500);
		anim.setAnimationListener(new FadeOutListener(this));
		
		// The list only has children for rows on screen, so the adapter position becomes a child
		// index by subtracting the first visible position: position 7 with first visible 5 gives
		// child 2.
		WeShopDetailPageView.getCommentListView(this.parent.deleteClick.adapter.detailView).
			getChildAt(this.parent.deleteClick.position - WeShopDetailPageView.getCommentListView(
				this.parent.deleteClick.adapter.detailView).getFirstVisiblePosition()).startAnimation(anim);	
	}
}
