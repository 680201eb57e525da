/*
 * Runs on the activity's handler after a coupon draw reports failure. It closes the progress
 * dialog, then toasts the status message the server sent back.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.MyCouponActivity;

final class CouponDrawFailureRunnable implements Runnable {
	private CouponDrawTask parent;
	private DrawCouponResult result;

	CouponDrawFailureRunnable(CouponDrawTask parent,
			DrawCouponResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity
				.getProgressDialog(parent.activity)
				.dismiss();
		Toast.makeText(
				MyCouponActivity.getContext(parent.activity),
				result.status.message, Toast.LENGTH_SHORT).show();
	}
}
