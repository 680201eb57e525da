package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * Deletes the comment off the UI thread and posts the outcome to the UI handler; an exception's
 * message is shown too.
 */
final class CheckDeleteRunnable implements Runnable {
	
	final DeleteClickListener replyClick;
	
	CheckDeleteRunnable(DeleteClickListener replyClick) {
		this.replyClick = replyClick;
	}

	@Override
	public final void run() {
		try {
			ResponseStatus response = Api.deleteComment(
					WeShopDetailPageView.getActivity(this.replyClick.adapter.detailView), 
					this.replyClick.item.id);
			
			if(!response.success) {
				WeShopDetailPageView.getUiHandler(
						this.replyClick.adapter.detailView).post(
								new ShowErrorRunnable(this, response));				
			}
			else {
				WeShopDetailPageView.getUiHandler(
						this.replyClick.adapter.detailView)
							.post(new FadeOutRunnable2(this));
			}
		}
		catch(final Exception ex) {
			ex.printStackTrace();
			WeShopDetailPageView.getUiHandler(this.replyClick.adapter.detailView).post(new Runnable() {
				public final void run() {
					WeShopDetailPageView.showMessage(replyClick.adapter.detailView, WeShopDetailPageView.getActivity(replyClick.adapter.detailView), ex.getMessage());
				}
			});
		}
	}
}
