/*
 * Posted to the activity's handler after the server confirms logout. It clears the logged-in flag,
 * reports back to the caller and toasts success. It then closes the activity and dismisses the
 * progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.OptionListActivity;
import cn.zhui.client2965108.R;

//退出帐户成功后通知父页面
final class LogoutSuccessRunnable implements Runnable {
	private LogoutTask parent;

	LogoutSuccessRunnable(LogoutTask logouttask) {
		parent = logouttask;
	}

	@Override
	public final void run() {
		MyApplication.isLoggedIn = false;
		Intent resultIntent = new Intent();
		resultIntent.putExtra("isFromUserInfo",
				parent.parent.parent.parent.activity.isFromUserInfo);

		// Result code 10099 and the isFromUserInfo extra must be set before finish(), or the
		// caller will not receive them.
		parent.parent.parent.parent.activity.setResult(10099,
				resultIntent);
		Toast.makeText(parent.parent.parent.parent.activity,
				parent.parent.parent.parent.activity
						.getString(R.string.logout_success),
				Toast.LENGTH_SHORT).show();
		parent.parent.parent.parent.activity.finish();
		OptionListActivity
				.getProgressDialog(
						parent.parent.parent.parent.activity)
				.dismiss();
		return;
	}
}
