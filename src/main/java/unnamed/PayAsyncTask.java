/*
 * Sends a payment request off the main thread, then starts the payment flow for the chosen pay
 * type on the main thread. doInBackground builds the PayGet URL from the ActionItem and the pay
 * type, stores the parsed PayResponse on the activity, and returns whether its status succeeded.
 * onPostExecute reads that stored response back. Type 1 passes tradeInfo to AlipayPayer along with
 * the activity's handler, and type 2 passes it to UnionPayHelper.startPay. A failure closes the
 * progress dialog and shows the server's message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2965108.PaylistActivity;

@SuppressWarnings("rawtypes")
public final class PayAsyncTask extends AsyncTask {

	final PaylistActivity activity;
	private ActionItem payInfo;
	private Context context;
	/**
	 * Selects the branch in onPostExecute. Only 1 and 2 start a payment, and any other value does
	 * nothing.
	 */
	private int payType;

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return requestPayment();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		// requestPayment always returns a boxed boolean, never null, so this unboxing cannot
		// throw.
		if (success) {
			try {
				AlipayPayer alipayhelper;
				switch (payType) {
				case 1: // '\001'
					alipayhelper = new AlipayPayer();
					// When pay returns true, the current progress dialog is dismissed and replaced
					// by a new one stored on the activity.
					if (alipayhelper.pay(
							PaylistActivity.getPayResponse(activity).tradeInfo,
							PaylistActivity.getHandler(activity), 1,
							activity)) {
						activity.dismissProgress();
						PaylistActivity
								.setProgressDialog(
										activity,
										Api.showProgress(
												activity,
												null,
												activity.getString(2131165265),
												false));
					}
					break;

				case 2: // '\002'
					// The progress dialog closes before startPay runs. A nonzero return opens a
					// dialog whose buttons go to UnionPayPositiveListener and
					// UnionPayNegativeListener.
					activity.dismissProgress();
					String mode = "00";
					String PayKeyTN = PaylistActivity.getPayResponse(activity).tradeInfo;
					int ret = UnionPayHelper.startPay(activity, null, null, PayKeyTN,
							mode);
					if (0 != ret) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setIcon(2130837672)
								.setTitle(2131165224)
								.setMessage(2131165522)
								.setPositiveButton(2131165445,
										new UnionPayPositiveListener(PayAsyncTask.this))
								.setNegativeButton(2131165436,
										new UnionPayNegativeListener(PayAsyncTask.this));
						builder.create().show();
					}
					break;

				default:
					break;
				}
			} catch (Exception exception) {
				// Any exception while starting the payment ends in a short toast instead of
				// escaping onPostExecute.
				Toast.makeText(
						activity,
						2131165418,
						0).show();
			}
		} else {
			// A failed request leaves no progress up and says why when the server answered.
			activity.dismissProgress();
			// The message dialog needs a stored response. Without one, the failure only closes the
			// progress dialog.
			if (PaylistActivity.getPayResponse(activity) != null)
				Api.showDialog(activity, activity.getString(2131165224), PaylistActivity.getPayResponse(activity).status.message, 2130837752);
		}
		super.onPostExecute(success);
	}

	public PayAsyncTask(PaylistActivity paylistactivity,
			ActionItem actionitem, Context context1, int i) {
		super();
		activity = paylistactivity;
		payInfo = actionitem;
		context = context1;
		payType = i;
	}

	private Boolean requestPayment() {
		boolean success = true;
		try {

			// Query order is ActionID, SourceID, ZID with subId written straight after it, then
			// PayType, UIControl, and finally the common parameters.
			String url = UrlConfig.getBaseUrl(context,
					payInfo.serverUrl)
					+ "/pay/PayGet." + UrlConfig.pageExtension;
			url = (new StringBuilder(String.valueOf(url)))
					.append("?ActionID=").append((new StringBuilder(
							String.valueOf(payInfo.actionId))).toString())
					.append("&SourceID=").append(payInfo.sourceId).append("&ZID=")
					.append(payInfo.zid).append(
							(new StringBuilder(
									String.valueOf(payInfo.subId))).toString())
					.append("&PayType=").append(payType).append("&UIControl=")
					.append(payInfo.uiControl).toString();
			url = (new StringBuilder(String.valueOf(url))).append(
					UrlConfig.getCommonParams(context))
					.toString();

			// The flag passed to request is true exactly when cacheTime is zero or more.
			PaylistActivity
					.setPayResponse(activity, new PayResponse(HttpClient.request(
							context, url, payInfo.cacheTime,
							payInfo.cacheTime >= 0, false)));
			if (!PaylistActivity.getPayResponse(activity).status.success)
				success = false;
		} catch (Exception exception) {
			exception.printStackTrace();
			// Any exception, including a parse error, reports false, just as a non-success status
			// does.
			success = false;
		}
		return success;
	}
}
