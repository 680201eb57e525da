/*
 * Dialog button handler that opens ManageAccountActivity from the activity reached through its
 * parent listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2965108.ManageAccountActivity;

//打开账户管理页面切换帐户
final class OpenAccountDialogListener implements DialogInterface.OnClickListener {
	private AccountSwitchListener parent;

	OpenAccountDialogListener(AccountSwitchListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface,
			int i) {
		Intent intent = new Intent(
				parent.parent.activity,
				ManageAccountActivity.class);
		// The opened screen receives the isExtends extra, set to true.
		intent.putExtra("isExtends", true);
		parent.parent.activity.startActivity(intent);
		return;

	}
}
