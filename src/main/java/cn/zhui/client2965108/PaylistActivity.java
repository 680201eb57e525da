/*
 * Pays orders once it knows what is to be paid and how: the intent's ActionItem or one built from
 * "TID" or "TIDs", and the intent's PayTypeList or a list fetched on a worker thread with
 * Api.getPayTypes. The names of the ways to pay fill a plain list, and a tap runs pay with that
 * way's type, which shows a progress dialog and starts PayAsyncTask. The UnionPay plugin's answer
 * comes back through onActivityResult. The progress dialog, the last PayResponse and a
 * PayResultHandler are shared with other classes through static accessors.
 */
package cn.zhui.client2965108;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.PayAsyncTask;
import unnamed.PayDialogDismissListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayType;

/**
 * Pays orders: the pay action of an order, or the orders just submitted ("TID" or "TIDs", with the
 * ways to pay in "PayTypeList"). A way picked asks the server for the payment's data and hands it
 * to that payment kit.
 */
public class PaylistActivity extends BaseActivity {
	/** The payment: sourceId names the orders. */
	public ActionItem actionItem;
	/**
	 * Two handlers: this PayResultHandler is what getHandler hands out, while uiHandler only posts
	 * the fetched ways to pay back to the main thread.
	 */
	private final PayResultHandler handler = new PayResultHandler(this);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private PayResponse payResponse;
	private Dialog progressDialog;
	private ListView list;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (actionItem == null) {
			actionItem = new ActionItem();
			actionItem.type = ActionDispatcher.PAY;
			// TID is taken when both extras are present; with neither, sourceId is null.
			actionItem.sourceId = getIntent().hasExtra("TID") ? getIntent().getStringExtra("TID") : getIntent().getStringExtra("TIDs");
		}
		setHeaderTitle(getString(R.string.pay_title), null);
		list = new ListView(this);
		body.addView(list, -1, -1);
		ArrayList<PayType> payTypes = (ArrayList<PayType>) getIntent().getSerializableExtra("PayTypeList");
		if (payTypes != null) {
			showPayTypes(payTypes);
			// Ways to pay given with the intent skip the fetch from the server.
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					final ArrayList<PayType> types = Api.getPayTypes(PaylistActivity.this, actionItem.sourceId);
					uiHandler.post(new Runnable() {
						public void run() {
							showPayTypes(types);
						}
					});
				} catch (Exception e) {
					// A failed fetch is only printed, so the list stays empty and nothing can be
					// picked.
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void showPayTypes(final ArrayList<PayType> payTypes) {
		ArrayList<String> names = new ArrayList<String>();
		for (PayType payType : payTypes) {
			names.add(payType.name);
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes payTypes because names was built from it in the same order.
				pay(PaylistActivity.this, payTypes.get(position).type);
			}
		});
	}

	/** Pays the way picked (1 Alipay, 2 UnionPay). */
	public static void pay(PaylistActivity activity, int payType) {
		// Cleared so a response from an earlier attempt is not taken for this one.
		activity.payResponse = null;
		activity.progressDialog = Api.showProgress(activity, null, activity.getString(R.string.loading), false);
		new PayAsyncTask(activity, activity.actionItem, activity, payType).execute();
	}

	/** The UnionPay plugin's answer ("pay_result"): paid closes the screen with the payment's result. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.hasExtra("pay_result")) {
			// Case does not matter, so "SUCCESS" and "success" both count as paid; any other text,
			// null included, counts as failed.
			boolean paid = "success".equalsIgnoreCase(data.getStringExtra("pay_result"));
			// Only a paid result's OK button gets the listener; after a failure OK just closes the
			// dialog and the screen stays open.
			new AlertDialog.Builder(this).setMessage(paid ? R.string.pay_success : R.string.pay_failed)
					.setPositiveButton(R.string.ok, paid ? new PayDialogDismissListener(this) : null).show();
		}
	}

	public void dismissProgress() {
		// Null until pay has run at least once, so the check is needed.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static Handler getHandler(PaylistActivity activity) {
		return activity.handler;
	}
}
