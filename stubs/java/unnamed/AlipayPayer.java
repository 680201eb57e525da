/*
 * Stand-in for the Alipay client kit's payer, which can't be had here (a billing service): it
 * answers at once on the callback handler, "resultStatus={6001}" (cancelled, so unpaid) with the
 * order text in result={...}. Only a test's own call may set what it answers (resultStatus, or a
 * whole other result).
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class AlipayPayer {
	/** The status the payment ends with: 6001 (cancelled) unless a test sets 9000 (paid). */
	public static String resultStatus = "6001";
	/** When a test sets it, the result text answered instead of the order's. */
	public static String result;

	/** Pays for the order text; the outcome arrives on the handler as message what, a String. */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		Message.obtain(callback, what, "resultStatus={" + resultStatus + "};memo={};result={" + (result != null ? result : orderInfo) + "}")
				.sendToTarget();
		return true;
	}
}
