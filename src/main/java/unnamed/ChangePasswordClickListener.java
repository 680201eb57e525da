/*
 * Keeps the layout and both password fields, and on each click starts a ChangePasswordTask on a
 * new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2965108.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordLayout layout;
	final EditText oldPassword, newPassword;
	ChangePasswordClickListener(final ChangePasswordLayout layout, final ChangePasswordActivity activity,
			final EditText oldPassword, final EditText newPassword){
		this.layout = layout;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
	@Override
	public void onClick(View v) {
		// The task runs a network request, so it is started on a separate thread, away from the UI
		// thread.
		new Thread( new ChangePasswordTask(this)).start();
	}
}
