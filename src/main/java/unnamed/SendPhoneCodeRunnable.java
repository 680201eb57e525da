/*
 * Requests a phone verification code on a worker thread. It builds the send-code URL from the
 * phone number and the common parameters, then reads the StatusInfo object from the response. It
 * posts an error runnable to the UI handler only when that status is not successful.
 */
package unnamed;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopLoginView;

final class SendPhoneCodeRunnable implements Runnable {
	
	final SendCodeClickListener parent;
	
	SendPhoneCodeRunnable(SendCodeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity context = WeShopLoginView.getActivity(this.parent.view);
			String phone = (WeShopLoginView.getPhoneInput(this.parent.view)).getText().toString();
			String url = UrlConfig.getBaseUrl(context, "");
			url = url + "/weshop/login/WsUserLoginSendPhoneCode." + UrlConfig.pageExtension;
			url = url + "?phone=" + phone;
			url = url + UrlConfig.getCommonParams(context);
			
			ResponseStatus result = new ResponseStatus(HttpClient.request(context, url, 0, true, false)
					.getObject("StatusInfo"));
			
			// A successful send posts nothing, so the countdown already started by the click
			// handler is the only feedback.
			if(!result.success) {
				WeShopLoginView.getUiHandler(this.parent.view).post(
						new SendCodeResultRunnable(this, result));
			}
		}
		catch(Exception ex) {
			// Exceptions are printed only, and nothing is posted to the UI.
			ex.printStackTrace();
		}
	}
}
