/*
 * Positive-button handler of the logout confirmation. It shows the activity's progress dialog,
 * then runs LogoutTask on a new thread, and that task's result runnables dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.OptionListActivity;

//确认退出帐户事件监听器
final class LogoutConfirmListener
		implements android.content.DialogInterface.OnClickListener {
	final LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener listener) {
		this.parent = listener;
	}

	@Override
	public final void onClick(
			DialogInterface dialoginterface, int i) {
		OptionListActivity.getProgressDialog(parent.parent.activity)
				.show();
		new Thread(new LogoutTask(LogoutConfirmListener.this)).start();
	}
}
