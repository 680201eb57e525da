/*
 * Deletes the comment with Api.deleteComment, using the detail view's activity and the comment's
 * id. A failed status posts ShowErrorRunnable; success posts DetailCommentFadeOutRunnable, which
 * fades out the row at the listener's position.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * Deletes the comment off the UI thread and posts the outcome to the UI handler; an exception's
 * message is shown too.
 */
final class DetailCommentDeleteTask implements Runnable {
	
	final DeleteClickListener deleteClick;
	
	DetailCommentDeleteTask(DeleteClickListener deleteClick) {
		this.deleteClick = deleteClick;
	}

	@Override
	public final void run() {
		try {
			ResponseStatus response = Api.deleteComment(
					WeShopDetailPageView.getActivity(this.deleteClick.adapter.detailView), 
					this.deleteClick.item.id);
			
			if(!response.success) {
				WeShopDetailPageView.getUiHandler(
						this.deleteClick.adapter.detailView).post(
								new ShowErrorRunnable(this, response));				
			}
			else {
				WeShopDetailPageView.getUiHandler(
						this.deleteClick.adapter.detailView)
							.post(new DetailCommentFadeOutRunnable(this));
			}
		}
		catch(final Exception ex) {
			ex.printStackTrace();
			// The exception's message is shown through the page view, but only after posting it to
			// the UI handler, because this code runs on the worker thread.
			WeShopDetailPageView.getUiHandler(this.deleteClick.adapter.detailView).post(new Runnable() {
				public final void run() {
					WeShopDetailPageView.showMessage(deleteClick.adapter.detailView, WeShopDetailPageView.getActivity(deleteClick.adapter.detailView), ex.getMessage());
				}
			});
		}
	}
}
