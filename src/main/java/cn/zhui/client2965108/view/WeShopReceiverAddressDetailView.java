/*
 * Shows one receiver address and relays the result of editing it. The constructor reads the
 * address from the activity's "ReceiverInfo" extra and lists its fields as text rows. It then adds
 * the edit and set-default buttons, each listener receiving this view. Finally it registers the
 * view as the activity's result listener. A result with request 60234 and result 10001 is handed
 * to the caller unchanged, and the activity closes. The static accessors give code holding the
 * view its loading dialog, activity, address and main-thread handler.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActivityResultListener;
import unnamed.AddressDetailConfirmListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;

/**
 * One receiver address: edit it, or make it the default (result 10003). An edit is handed back to
 * the address list (result 10001).
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {
	private final BaseActivity activity;
	/**
	 * Bound to the main looper, so runnables posted here from a worker thread run on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog loadingDialog;
	private final ReceiverAddress receiver;

	public WeShopReceiverAddressDetailView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		loadingDialog = LoadingDialog.create(activity);
		// The extra must be present: with it missing, the loop below throws a NullPointerException
		// on the first field it reads.
		receiver = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
		// Five rows in a fixed order: name, mobile, full address, post code, then the default
		// label, or an empty string when the address is not the default, so there are five rows
		// either way.
		for (String line : new String[] { receiver.receiverName, receiver.mobileNumber, receiver.fullAddress, receiver.postCode,
				receiver.isDefault ? activity.getString(R.string.receiver_default) : "" }) {
			TextView text = new TextView(activity);
			text.setText(line);
			addView(text);
		}
		Button edit = new Button(activity);
		edit.setText(R.string.receiver_edit);
		edit.setOnClickListener(new AddressDetailEditClickListener(this));
		addView(edit);
		Button setDefault = new Button(activity);
		setDefault.setText(R.string.receiver_set_default);
		setDefault.setOnClickListener(new AddressDetailConfirmListener(this));
		addView(setDefault);
		// A plain field assignment, so this replaces whatever listener the activity had before.
		activity.resultListener = this;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code, including 10003, is ignored here; 10001 goes back with
		// the same data so the screen below gets the edited address.
		if (requestCode == 60234 && resultCode == 10001) {
			activity.setResult(10001, data);
			activity.finish();
		}
	}

	public static Dialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverAddress getReceiver(WeShopReceiverAddressDetailView view) {
		return view.receiver;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view) {
		return view.handler;
	}

	/**
	 * The dialog is built and shown on the caller's thread, so calls from a worker thread should
	 * go through getHandler first; the OK button has no listener and only dismisses.
	 */
	public static void showError(WeShopReceiverAddressDetailView view, String message) {
		new AlertDialog.Builder(view.activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
