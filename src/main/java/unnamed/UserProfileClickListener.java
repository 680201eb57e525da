/*
 * Opens the comment author's profile by dispatching an action of type 200009. Its parameter
 * carries the author's id, as in "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
	
	private DetailCommentAdapter adapter;
	private CommentItem item;

	UserProfileClickListener(DetailCommentAdapter adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// An id of zero or below is ignored, and the avatar click then does nothing.
		if(this.item.hpUid > 0) {
			ActionItem actionItem = new ActionItem();					
			actionItem.type = 200009;
			actionItem.actionParam = "&hpUid=" + this.item.hpUid;
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.detailView), actionItem, null);
		}
	}
}
