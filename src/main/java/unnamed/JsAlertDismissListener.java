package unnamed;

import android.content.DialogInterface;

/** The button of a page's JavaScript alert: closes the alert. */
public final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	public JsAlertDismissListener(Object owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
