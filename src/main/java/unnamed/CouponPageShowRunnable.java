/*
 * Posted by CouponPageLoader when coupons exist. On the handler thread it asks the activity to
 * refresh its list.
 */
package unnamed;

import cn.zhui.client2965108.MyCouponActivity;

final class CouponPageShowRunnable implements Runnable {
	private CouponPageLoader loader;

	CouponPageShowRunnable(CouponPageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshList(loader.activity);
	}
}
