/*
 * Runs on the UI thread for a comment-deletion task and passes the response status message to the
 * detail page's message display.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

final class ShowErrorRunnable implements Runnable {
	
	private ResponseStatus result;
	private DetailCommentDeleteTask parent;
	
	ShowErrorRunnable(
			DetailCommentDeleteTask parent, ResponseStatus result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.parent.deleteClick.adapter.detailView, 
				WeShopDetailPageView.getActivity(this.parent.deleteClick.adapter.detailView), this.result.message);
	}
}
