/*
 * Runs on the login view's UI handler after a rejected login and shows the server's status message
 * as a short toast. It reaches the view through the login runnable's click listener.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
	
	private LoginRunnable parent;
	private LoginResponse result;
	
	LoginFailureRunnable(LoginRunnable parent, LoginResponse result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.parent.parent.view), this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
