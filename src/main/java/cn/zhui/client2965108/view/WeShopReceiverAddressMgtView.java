/*
 * Lists the receiver addresses with an add button on top. The list comes from the "ReceiverInfo"
 * extra when it is given. Otherwise load() fetches it on a worker thread and posts the answer to
 * the main-thread handler. There it replaces addressList and gets a fresh ReceiverAddressAdapter
 * built with this view. The view registers itself as the activity's result listener, and request
 * 60234 coming back with 10001 or 10003 runs load() again.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.Api;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverInfo;

/**
 * The signed-in user's receiver addresses: a tap on the name picks one (result 10002), on the
 * phone opens it; a new one can be added. What the screens it opens change is loaded again.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout implements ActivityResultListener {
	private final BaseActivity activity;
	/**
	 * Main-looper handler, so the fetch thread can post its UI work back here.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final ListView listView;
	/**
	 * Null until the extra or the first successful load fills it; each later successful load
	 * replaces it whole.
	 */
	private ReceiverInfo addressList;

	public WeShopReceiverAddressMgtView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		progressDialog = LoadingDialog.create(activity);
		Button add = new Button(activity);
		add.setText(R.string.receiver_add);
		add.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// A bare ActionItem of type ADD_RECEIVER with IsModify false asks for a new
				// address; request 60234 routes its answer into onActivityResult.
				ActionItem item = new ActionItem();
				item.type = ActionDispatcher.ADD_RECEIVER;
				// The outer activity is named because this runs inside an anonymous listener;
				// getContext() is the view's own context.
				WeShopReceiverAddressMgtView.this.activity.startActivityForResult(new Intent(getContext(), BaseActivity.class).putExtra("IsModify", false)
						.putExtra("ActionItem", item), 60234);
			}
		});
		addView(add);
		listView = new ListView(activity);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Registered before any load, so a result arriving at any time reaches this view.
		activity.resultListener = this;
		addressList = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
		// Only a missing extra triggers a fetch; a given list is shown as it is, without asking
		// the server.
		if (addressList == null) {
			load();
		} else {
			listView.setAdapter(new ReceiverAddressAdapter(this, activity));
		}
	}

	/** An address changed or added by the screens this one opened: the list is loaded again. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) {
			load();
		}
	}

	private void load() {
		// load() is called from the constructor and from onActivityResult, both on the UI thread,
		// so the dialog is shown from there.
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// A blocking network call, kept off the main thread; everything that touches
					// views is posted through the handler.
					final ReceiverInfo info = Api.fetchReceiver(activity);
					handler.post(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							// On a failed status the server's message is shown and the previous
							// list and adapter stay in place.
							if (!info.status.success) {
								new AlertDialog.Builder(activity).setMessage(info.status.message).setPositiveButton(R.string.ok, null).show();
								return;
							}
							addressList = info;
							// A new adapter is set rather than the old one notified, so it reads
							// the newly stored list from the start.
							listView.setAdapter(new ReceiverAddressAdapter(WeShopReceiverAddressMgtView.this, activity));
						}
					});
				} catch (Exception e) {
					// A thrown fetch is only printed and the dialog closed; no message appears and
					// the list stays as it was.
					e.printStackTrace();
					progressDialog.dismiss();
				}
			}
		}).start();
	}

	public static ReceiverInfo getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addressList;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
