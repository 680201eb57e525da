/*
 * Runs on the UI handler after a successful login. It shows the server's status message as a short
 * toast, then finishes the activity that hosts the login view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	
	private LoginRunnable parent;
	private LoginResponse result;
	
	LoginSuccessRunnable(LoginRunnable parent, LoginResponse result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), this.result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(parent.parent.view).finish();
	}
}
