package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.MyApplication;

/** Exit button of the shake error dialog: closes the shake screen, which the dialog shows on. */
final class ShakeErrorExitListener implements DialogInterface.OnClickListener {
	ShakeErrorExitListener(ShakeErrorDialogTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.currentActivity.finish();
	}
}
