package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;

/** Shows that the password login could not reach the server. */
final class LoginErrorRunnable implements Runnable {
	private final LoginTask task;
	private final Exception error;

	LoginErrorRunnable(LoginTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		error.printStackTrace();
		Toast.makeText(task.listener.layout.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
