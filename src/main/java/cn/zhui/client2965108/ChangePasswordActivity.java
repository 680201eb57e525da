/*
 * Fills the body of the shared screen with a ChangePasswordLayout and keeps a main-looper Handler
 * that getHandler hands out.
 */
package cn.zhui.client2965108;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity {
	/**
	 * Bound to the main looper, so whatever is posted to it runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate must run first, as that is where body is created.
		body.addView(new ChangePasswordLayout(this, this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
