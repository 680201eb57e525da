package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2965108.MyApplication;

/**
 * Positive-button handler of the exit prompt that HtmlToolbarTouchListener builds. It sets
 * RESULT_OK on the HTML-mode activity, clears the application session, then ends the process.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private HtmlToolbarTouchListener parent;

	ExitConfirmListener(HtmlToolbarTouchListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dlg, int btnId) {
		parent.parent.loader.activity.setResult(
				Activity.RESULT_OK);
		MyApplication.instance
				.clearSession();
		// System.exit comes last, so both earlier steps must stay before it.
		System.exit(0);
	}
}
