/*
 * Prepares the detail page's comment box for a reply. It sets the box background, focuses the box
 * and fills it with an "@name:" prefix, placing the cursor after that prefix. It then opens the
 * soft keyboard and records the target author id and comment id on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener {
	
	private DetailCommentAdapter adapter;
	private CommentItem item;
	private int position;

	ReplyClickListener(DetailCommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopDetailPageView.getCommentInput(this.adapter.detailView).setBackgroundResource(2130837580);
		WeShopDetailPageView.getCommentInput(this.adapter.detailView).requestFocus();
		WeShopDetailPageView.setReplyPrefix(this.adapter.detailView, "@" + item.userName + ":");
		WeShopDetailPageView.getCommentInput(this.adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.detailView));
		// The cursor index is the name length plus 2, for the '@' and ':' characters: for "Ann"
		// the prefix "@Ann:" has length 5, so the cursor lands after the colon.
		WeShopDetailPageView.getCommentInput(this.adapter.detailView).setSelection(this.item.userName.length() + 2);

		InputMethodManager imm = (InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.detailView)
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.detailView), 0);

		// Both ids are read from the list at the stored position rather than from item, so they
		// come from whichever entry sits at that position when the click happens.
		WeShopDetailPageView.setReplyTargetId(adapter.detailView, 
				((CommentItem)this.adapter.items.get(this.position)).authorId);
		
		WeShopDetailPageView.setReplyCommentId(adapter.detailView, 
				((CommentItem)this.adapter.items.get(this.position)).id);
	}
}
