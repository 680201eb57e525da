package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.PaylistActivity;

/** The UnionPay plugin dialog's retry: starts the UnionPay payment again. */
public final class UnionPayPositiveListener implements DialogInterface.OnClickListener {
	private final PayAsyncTask task;

	UnionPayPositiveListener(PayAsyncTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PaylistActivity.pay(task.activity, 2);
	}
}
