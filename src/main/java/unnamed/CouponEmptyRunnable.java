/*
 * Posted by CouponListLoader when the fetched list is null or empty. On the handler thread it
 * hides the coupon list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.MyCouponActivity;

/**
 * 获取到内容均为空后通知顶级页面显示
 * 
 */
final class CouponEmptyRunnable implements Runnable {

	private CouponListLoader loader;

	CouponEmptyRunnable(CouponListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
	}
}
