package unnamed;

import android.content.DialogInterface;

/** The button of a page's JavaScript alert: closes it. */
public final class JsAlertOkListener implements DialogInterface.OnClickListener {
	public JsAlertOkListener(JsAlertChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
