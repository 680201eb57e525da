/*
 * Fetches logistics info for the selected company on a worker thread, using that item's action
 * parameter. The loading dialog is dismissed whether the fetch succeeds or throws, and on success
 * the result is posted to the view's UI handler.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {
		
	final LogisticItemClickListener parent;
	
	LogisticFetchRunnable(LogisticItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {			
			LogisticInfo result = Api.getLogistic(
					WeShopLogisticView.getActivity(this.parent.view), this.parent.item.actionParam);
			WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
			WeShopLogisticView.getUiHandler(this.parent.view)
				.post(new LogisticResultRunnable(this, result));
		}
		catch(Exception ex) {
			WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
			ex.printStackTrace();
		}
	}
}
