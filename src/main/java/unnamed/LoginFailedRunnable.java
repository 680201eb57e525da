package unnamed;

import android.widget.Toast;

/** Shows why the server refused the password login; the login screen stays open. */
final class LoginFailedRunnable implements Runnable {
	private final LoginTask task;
	private final LoginResponse response;

	LoginFailedRunnable(LoginTask task, LoginResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.layout.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}
