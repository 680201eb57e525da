package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client2965108.MyCouponActivity;
import cn.zhui.client2965108.R;

public final class CouponDrawTask implements Runnable {

	private String couponKey;

	final MyCouponActivity activity;

	public CouponDrawTask(MyCouponActivity activity, String couponKey) {
		super();
		this.activity = activity;
		this.couponKey = couponKey;
	}

	/**
	 * Requests a coupon by key. Success, failure and a failed request are all posted to the handler,
	 * and each dismisses the progress dialog.
	 */
	@Override
	public final void run() {
		try {

			Context context = MyCouponActivity.getContext(activity);
			String couponKey = this.couponKey;
			String url = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/WsDrawCoupon.json?key=" + couponKey
					+ UrlConfig.getCommonParams(context);
			DrawCouponResult r = new DrawCouponResult(HttpClient.request(
					context, url, 0, true, false));
			if (r.status.success)
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawSuccessRunnable(this, r));
			else
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawFailureRunnable(this, r));
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					MyCouponActivity.getProgressDialog(activity).dismiss();
					Toast.makeText(MyCouponActivity.getContext(activity), R.string.network_error, 0).show();
				}
			});
		}
		return;
	}
}
