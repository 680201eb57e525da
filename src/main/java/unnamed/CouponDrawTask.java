package unnamed;

import android.content.Context;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponDrawTask implements Runnable {

	private String couponKey;

	final MyCouponActivity activity;

	public CouponDrawTask(MyCouponActivity activity, String couponKey) {
		super();
		this.activity = activity;
		this.couponKey = couponKey;
	}

	/**
	 * Requests a coupon by key. Success and failure are both posted to the handler, and each
	 * dismisses the progress dialog, as a failed request does.
	 */
	@Override
	public final void run() {
		try {

			Context context = MyCouponActivity.getContext(activity);
			String url = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/WsDrawCoupon.json?key=" + couponKey
					+ UrlConfig.getCommonParams(context);
			DrawCouponResult result = new DrawCouponResult(HttpClient.request(
					context, url, 0, true, false));
			if (result.status.success)
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawSuccessRunnable(this, result));
			else
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawFailureRunnable(this, result));
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getProgressDialog(activity).dismiss();
			MyCouponActivity.showNetworkError(activity);
		}
	}
}
