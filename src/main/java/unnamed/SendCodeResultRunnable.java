/*
 * Posted to the login view's UI handler when the send-code request reports failure, and shows its
 * status message through the login view's error display.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
	
	private SendPhoneCodeRunnable parent;
	
	private ResponseStatus result;
	
	SendCodeResultRunnable(SendPhoneCodeRunnable parent, 
			ResponseStatus result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopLoginView.showError(this.parent.parent.view,
				WeShopLoginView.getActivity(this.parent.parent.view), this.result.message);
	}
}
