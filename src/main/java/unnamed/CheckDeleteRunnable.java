package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * Deletes the comment off the UI thread and posts the outcome to the UI handler; exceptions are
 * only logged.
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
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
