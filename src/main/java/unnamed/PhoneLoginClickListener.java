/*
 * Starts a phone login by hiding the soft keyboard through the code input's window token. It then
 * runs the login request on a new thread so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
	
	final WeShopLoginView view;
	
	public PhoneLoginClickListener(WeShopLoginView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {	
		(WeShopLoginView.getInputManager(this.view)).hideSoftInputFromWindow(
				WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);
		(new Thread(new LoginRunnable(this))).start();
	}
}
