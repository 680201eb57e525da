/*
 * A yes runs LogoutConfirmListener, which reaches the SettingsOption through this listener's
 * parent field. Cancel has a null listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2965108.R;

/** Asks before logging out. */
final class LogoutClickListener implements View.OnClickListener {
	final SettingsOption parent;

	LogoutClickListener(SettingsOption parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(parent.activity).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.ok, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
