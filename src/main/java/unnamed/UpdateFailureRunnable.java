/*
 * Toasts the status message that the server sent with its update answer, on the settings screen
 * where the check started.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the server gave no update. */
final class UpdateFailureRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateInfo info;

	UpdateFailureRunnable(UpdateCheckTask task, UpdateInfo info) {
		this.task = task;
		this.info = info;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.parent.activity, info.status.message, Toast.LENGTH_SHORT).show();
	}
}
