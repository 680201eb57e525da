/*
 * Builds a dialog titled with the version-update label that shows the given message. Its download
 * button hands the URL to DownloadOkListener, and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.OptionListActivity;
import cn.zhui.client2965108.R;

/** Shows the newest version; its download opens in the browser. */
final class UpdateAvailableRunnable implements Runnable {
	private final OptionListActivity activity;
	private final String message;
	private final String downloadUrl;

	UpdateAvailableRunnable(UpdateCheckTask task, String message, String downloadUrl) {
		// The activity is reached through the check task's listener and the settings layout that
		// owns it.
		this.activity = task.listener.parent.activity;
		this.message = message;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity).setTitle(R.string.appversionupdate).setMessage(message)
				.setPositiveButton(R.string.download, new DownloadOkListener(this, downloadUrl)).setNegativeButton(R.string.cancel, null).show();
	}
}
