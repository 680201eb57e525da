/*
 * Posted by CouponListLoader when coupons arrived. It swaps the empty view for the list and binds
 * a new CouponAdapter over the activity's coupons.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.MyCouponActivity;

/**
 * 成功获取到内容后通知顶级页面显示
 * 
 */
final class CouponListShowRunnable implements Runnable {
	private CouponListLoader loader;

	CouponListShowRunnable(CouponListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(loader.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.GONE);
		// A fresh adapter is built on each run, over the list the loader stored.
		MyCouponActivity.getCouponListView(loader.activity).setAdapter(new CouponAdapter(
				loader.activity, MyCouponActivity.getContext(loader.activity),
				MyCouponActivity.getCoupons(loader.activity)));
	}
}
