/*
 * Confirms before switching accounts: the dialog opens on the settings option's activity, OK hands
 * this listener to OpenAccountDialogListener, and Cancel only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2965108.R;

/** Asks before switching to another account. */
final class AccountSwitchListener implements View.OnClickListener {
	final SettingsOption parent;

	AccountSwitchListener(SettingsOption parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(parent.activity).setMessage(R.string.switch_account_confirm)
				.setPositiveButton(R.string.ok, new OpenAccountDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
