/*
 * Shows the password login form, a LoginLayout filling the body that BaseActivity provides, and
 * keeps a main-thread handler that other code reaches through getHandler.
 */
package cn.zhui.client2965108;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import unnamed.LoginLayout;

/** Password login. */
public class LoginActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		body.addView(new LoginLayout(this, this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
