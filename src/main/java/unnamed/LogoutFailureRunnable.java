/*
 * Posted to the activity's handler when logout fails or throws. It toasts the logout-failure
 * string and dismisses the progress dialog shown at confirmation.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.OptionListActivity;
import cn.zhui.client2965108.R;

//退出账户失败后通知父页面
final class LogoutFailureRunnable implements Runnable {
	private LogoutTask parent;

	LogoutFailureRunnable(LogoutTask logouttask) {
		parent = logouttask;
	}

	@Override
	public final void run() {
		// The activity is reached through four parent links, starting from the task.
		Toast.makeText(parent.parent.parent.parent.activity,
				parent.parent.parent.parent.activity
						.getString(R.string.logout_failure),
				Toast.LENGTH_SHORT).show();
		OptionListActivity
				.getProgressDialog(
						parent.parent.parent.parent.activity)
				.dismiss();
		return;
	}
}
