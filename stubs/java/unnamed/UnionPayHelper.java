/*
 * Stand-in for the UnionPay payment plugin's starter, which can't be had here (a billing
 * service): the plugin is missing, so it answers -1 and nothing is paid. Only a test's own call may
 * set it installed; it then answers 0 and the test hands the plugin's answer to the activity.
 */
package unnamed;

import android.app.Activity;

public class UnionPayHelper {
	/** Set by a test only. */
	public static boolean installed;

	/** Starts the plugin for the trade number: 0 when started, -1 when the plugin is missing. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		return installed ? 0 : -1;
	}
}
