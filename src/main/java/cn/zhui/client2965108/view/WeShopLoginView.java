/*
 * Phone-and-code login screen: the constructor inflates the weshop_login layout, finds the phone
 * and code inputs and the send-code button, and hooks four click listeners, each given this view.
 * The listeners reach the view's state only through the static getters, which return the activity,
 * the two inputs, the button, the input method manager and a main-looper Handler for posting
 * results back to the UI thread. showError shows a one-button dialog whose button listener also
 * receives this view.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.NoOpDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PrimaryUrlClickListener;
import unnamed.SecondaryUrlClickListener;
import unnamed.SendCodeClickListener;

/** Login with a phone number and the code that the server sends to it. */
public class WeShopLoginView extends LinearLayout {
	private final BaseActivity activity;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final TextView sendCodeButton;
	/**
	 * Bound to the main looper, so work that finishes on another thread can post here to update
	 * the views.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// The layout must be inflated into this view before the findViewById lookups below, or
		// they find nothing.
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		sendCodeButton = (TextView) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		// These four listeners get only the view, so any state they need comes from the static
		// getters below.
		findViewById(R.id.phone_login).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.primary_link).setOnClickListener(new PrimaryUrlClickListener(this));
		findViewById(R.id.secondary_link).setOnClickListener(new SecondaryUrlClickListener(this));
		activity.setHeaderTitle(activity.getString(R.string.phone_login), null);
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		// Looked up from the activity on every call rather than kept in a field.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	public static void showError(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in, which may differ from the view's own
		// activity.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new NoOpDialogClickListener(view)).show();
	}
}
