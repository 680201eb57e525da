/*
 * Dialog button handler that ends the whole app. It reaches the activity through the HTML exit
 * listener's setup runnable and loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.MyApplication;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
	private HtmlExitClickListener listener;
	ConfirmExitListener(HtmlExitClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 is the value of Activity.RESULT_OK. Then every tracked activity is finished, and
		// System.exit ends the process last.
		listener.setupRunnable.loader.activity.setResult(-1);
		MyApplication.activityManager.finishAll();
		System.exit(0);
	}
}
