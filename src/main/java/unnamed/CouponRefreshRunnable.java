/*
 * Runnable wrapper that calls MyCouponActivity.reload for the given activity, the same as
 * CouponReloadRunnable does.
 */
package unnamed;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.reload(activity);
	}
}
