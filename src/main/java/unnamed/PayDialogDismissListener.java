/*
 * Dialog button handler that closes the dialog, sets the action item's uiControl as the result
 * code, and finishes the payment activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.PaylistActivity;

public final class PayDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayDialogDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
		return;
	}
}
