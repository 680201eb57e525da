/*
 * Background job that fetches the user's coupon list and stores it on the activity. It then posts
 * either CouponListShowRunnable or CouponEmptyRunnable to the activity's handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponListLoader implements Runnable {

	final MyCouponActivity activity;

	public CouponListLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/wsusercouponlist.json?ft=-2"
					+ UrlConfig.getCommonParams(context);
			CouponListResult result = new CouponListResult(HttpClient.request(
					context, url, 0, true, false));
			// A response whose status is not success posts nothing, so the screen keeps its
			// current state.
			if (result.status.success) {
				MyCouponActivity.setCoupons(activity, result.coupons);
				// A null list and a list of size zero both count as empty.
				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0)
					MyCouponActivity.getHandler(activity).post(
							new CouponListShowRunnable(this));
				else
					MyCouponActivity.getHandler(activity).post(
							new CouponEmptyRunnable(this));
			}
		} catch (Exception e) {
			// Exceptions are only printed, and no runnable is posted.
			e.printStackTrace();
		}
	}

}
