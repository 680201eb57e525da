/*
 * Runnable that shows the server's answer to a password change as a short toast.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to a password change. */
final class ChangePasswordMessageRunnable implements Runnable {
	private final ChangePasswordTask task;
	private final String message;

	ChangePasswordMessageRunnable(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		// The activity for the toast is reached through the task's listener and its layout.
		Toast.makeText(task.listener.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
