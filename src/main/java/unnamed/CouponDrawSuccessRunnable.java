/*
 * Runs on the activity's handler after a successful coupon draw. It closes the progress dialog,
 * then hands the drawn coupon to the activity to display.
 */
package unnamed;

import cn.zhui.client2965108.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {

	private CouponDrawTask parent;
	private DrawCouponResult result;

	CouponDrawSuccessRunnable(CouponDrawTask parent,
			DrawCouponResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity
				.getProgressDialog(parent.activity)
				.dismiss();
		MyCouponActivity.showDrawnCoupon(parent.activity, result.coupon);
	}
}
