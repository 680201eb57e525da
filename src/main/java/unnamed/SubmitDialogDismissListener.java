/*
 * Dialog button handler for the submit view that only dismisses the dialog; its constructor keeps
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class SubmitDialogDismissListener implements
		DialogInterface.OnClickListener {
	public SubmitDialogDismissListener(WeShopOrderSubmitView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
