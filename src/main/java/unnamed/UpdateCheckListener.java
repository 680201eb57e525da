package unnamed;

import android.view.View;

/** Checks the server for a newer version on a new thread. */
final class UpdateCheckListener implements View.OnClickListener {
	final SettingsOption parent;

	UpdateCheckListener(SettingsOption parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
