/*
 * Click handler that dismisses the dialog given at construction; only the dialog is kept, not the
 * submit view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class DialogCloseClickListener implements View.OnClickListener {
	private Dialog dialog;

	public DialogCloseClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
