package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;

/** Shows that the update check could not reach the server. */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		error.printStackTrace();
		Toast.makeText(task.listener.parent.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
