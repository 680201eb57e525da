/*
 * Click handler that dismisses the dialog it was built with, whichever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2965108.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener {
	private Dialog dialog;

	public DialogDismissListener(MyCouponActivity activity, Dialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
