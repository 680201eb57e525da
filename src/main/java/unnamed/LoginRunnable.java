/*
 * Performs a phone-and-code login on a background thread. It reads both inputs and builds the
 * login URL from the base URL, the page extension, the URL-encoded phone and code, and the common
 * parameters. It then sends the request and posts a success or failure runnable to the view's UI
 * handler.
 */
package unnamed;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
	
	final PhoneLoginClickListener parent;
	
	LoginRunnable(PhoneLoginClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(this.parent.view);
			String phone = WeShopLoginView.getPhoneInput(this.parent.view).getText().toString();
			String code = WeShopLoginView.getCodeInput(this.parent.view).getText().toString();
			String url = UrlConfig.getBaseUrl(activity, "");
			url = url + "/weshop/login/WsUserLoginByPhone." + UrlConfig.pageExtension;
			url = url + "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code);
			url = url + UrlConfig.getCommonParams(activity);
			LoginResponse response = new LoginResponse(
					HttpClient.request(activity, url, 0, true, false));
			
			if(response.status.success) {
				// The session is stored globally before the success runnable is posted, so it is
				// already set when that runnable finishes the activity.
				MyApplication.session = response.session;
				WeShopLoginView.getUiHandler(this.parent.view)
					.post(new LoginSuccessRunnable(this, response));
			} else {
				WeShopLoginView.getUiHandler(this.parent.view)
					.post(new LoginFailureRunnable(this, response));
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
