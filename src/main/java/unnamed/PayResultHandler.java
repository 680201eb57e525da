/*
 * Handles payment result messages on the activity's handler. Only what == 1 is acted on, with obj
 * holding the result string. It closes the progress dialog and checks the result against the
 * stored checkValue. It then finishes on status 9000 or shows the error string that matches the
 * status.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2965108.PaylistActivity;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		try {
			String s = (String) message.obj;
			switch (message.what) {
			case 1: // '\001'
				activity.dismissProgress();
				try {
					// Takes the text from just after "resultStatus=" through the next "}", so
					// "resultStatus={6001};..." gives "{6001}".
					String s1 = s.substring(s.indexOf("resultStatus=")
							+ "resultStatus=".length(), s.indexOf("}",
							s.indexOf("resultStatus=") + "resultStatus=".length()) + 1);
					PayResult payresultitem = new PayResult(s);
					int j = payresultitem.check(PaylistActivity.getPayResponse(activity).checkValue);
					// A check result of 1 shows an alert and skips the status entirely.
					if (j == 1)
						Api.showDialog(activity, activity.getString(2131165224),
								activity.getResources().getString(2131165416),
								android.R.drawable.ic_dialog_alert);
					else
					if (s1.equals("{9000}"))
					{
						activity.setResult(activity.actionItem.uiControl);
						activity.finish();
					} else
					{
						// Stripping the braces turns "{6001}" into the resource name
						// alpay_error_6001. If no such string exists, getString throws, and the
						// catch shows the raw result string.
						s1 = s1.substring(1, s1.length() - 1);
						String s2 = "alpay_error_" + s1;
						Api.showDialog(activity, activity.getString(2131165224), activity.getString(activity
								.getResources().getIdentifier(s2, "string",
								activity.getPackageName())), 2130837752);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					Api.showDialog(activity, activity.getString(2131165224), s, 2130837752);
				}
				break;

			default:
				break;
			}
			super.handleMessage(message);
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
	}
}
