/*
 * Posted by CouponPageLoader when no coupons remain after merging a page. It hides the list and
 * shows the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.MyCouponActivity;

final class CouponPageEmptyRunnable implements Runnable {
	private CouponPageLoader loader;

	CouponPageEmptyRunnable(CouponPageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
	}
}
