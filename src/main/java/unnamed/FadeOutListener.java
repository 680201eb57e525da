/*
 * Completes a comment deletion once its fade-out animation ends. It removes the item from the
 * adapter's list, refreshes the detail page's comment adapter, and switches to the empty panel
 * with its message when no comments remain. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class FadeOutListener implements Animation.AnimationListener {
	
	private DetailCommentFadeOutRunnable parent;
	
	FadeOutListener(DetailCommentFadeOutRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationEnd(Animation param) {
		// Removal is by object, not by position, so a shift in indexes since the click cannot
		// remove the wrong comment.
		this.parent.parent.deleteClick.adapter.items.remove(this.parent.parent.deleteClick.item);
		WeShopDetailPageView.getCommentAdapter(this.parent.parent.deleteClick.adapter.detailView).notifyDataSetChanged();
		
		if(this.parent.parent.deleteClick.adapter.items.size() <= 0) {
			WeShopDetailPageView.getCommentPanel(this.parent.parent.deleteClick.adapter.detailView).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyPanel(this.parent.parent.deleteClick.adapter.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyTextView(this.parent.parent.deleteClick.adapter.detailView).setText(2131165561);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation param) {}
	@Override
	public final void onAnimationStart(Animation param) {}
}
