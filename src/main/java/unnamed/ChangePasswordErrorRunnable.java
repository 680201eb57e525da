/*
 * Posted when a password change throws: prints the exception's stack trace, then shows a short
 * network-error toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;

/** Shows that the password change could not reach the server. */
final class ChangePasswordErrorRunnable implements Runnable {
	private final ChangePasswordTask task;
	private final Exception error;

	ChangePasswordErrorRunnable(ChangePasswordTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		error.printStackTrace();
		// The toast's context is the activity kept by the layout of the task's listener.
		Toast.makeText(task.listener.layout.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
