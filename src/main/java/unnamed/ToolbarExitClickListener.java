/*
 * Shows an exit confirmation on the activity that the HTML mode loader holds. OK goes to
 * ConfirmExitClickListener and cancel to DownloadCancelListener, and each is given this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2965108.R;

/** A click on HTML mode's toolbar image: asks, then ConfirmExitClickListener closes the app. */
final class ToolbarExitClickListener implements View.OnClickListener {
	final HtmlModeSetupRunnable setupRunnable;

	ToolbarExitClickListener(HtmlModeSetupRunnable setupRunnable) {
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(setupRunnable.loader.activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
				.setMessage(R.string.exit_confirm).setPositiveButton(R.string.btn_ok, new ConfirmExitClickListener(this))
				.setNegativeButton(R.string.btn_cancel, new DownloadCancelListener(this)).show();
	}
}
