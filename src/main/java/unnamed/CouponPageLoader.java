/*
 * Background job that loads one page of coupons, 20 per page, for the page index held on the
 * activity. It merges that page into the activity's coupon list, then posts either a list refresh
 * or the empty view to the handler. The parsed response is stored with setPageResult and read back
 * through getPageResult at every later step. The page index and page count live on the activity
 * and are updated from the response.
 */
package unnamed;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponPageLoader implements Runnable {

	final MyCouponActivity activity;

	public CouponPageLoader(MyCouponActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String url = UrlConfig.getBaseUrl(
					MyCouponActivity.getContext(activity),
					"")
					+ "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
					+ MyCouponActivity.getPageIndex(activity)
					+ "&PageSize=20";
			url = (new StringBuilder(String.valueOf(url))).append(
					UrlConfig.getCommonParams(MyCouponActivity.getContext(activity)))
					.toString();
			MyCouponActivity.setPageResult(activity, new CouponListResult(
					HttpClient.request(MyCouponActivity.getContext(activity),
							url, 0, true, false)));
			if (MyCouponActivity.getPageResult(activity).status.success) {
				// Without pageInfo, the index and count from the previous load stay in place.
				if (MyCouponActivity.getPageResult(activity).pageInfo != null) {
					MyCouponActivity.setPageIndex(activity,
							MyCouponActivity.getPageResult(activity).pageInfo.pageIndex);
					MyCouponActivity.setPageCount(activity,
							MyCouponActivity.getPageResult(activity).pageInfo.pageCount);
				}
				// Example: page index 3 with a page count of 3 marks the list view as on its last
				// page, while 2 of 3 clears that mark.
				if (MyCouponActivity.getPageIndex(activity) == MyCouponActivity.getPageCount(activity))
					MyCouponActivity.getCouponListView(activity).isLastPage = true;
				else
					MyCouponActivity.getCouponListView(activity).isLastPage = false;
				// Page 1 replaces the stored list, and every later page appends to it.
				if (MyCouponActivity.getPageIndex(activity) > 1)
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getPageResult(activity).coupons);
				else
					MyCouponActivity.setCoupons(activity,
							MyCouponActivity.getPageResult(activity).coupons);
				// When present, extraCoupons are appended after the page's own coupons.
				if (MyCouponActivity.getPageResult(activity).extraCoupons != null
						&& MyCouponActivity.getPageResult(activity).extraCoupons.size() > 0)
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getPageResult(activity).extraCoupons);
				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0)
					MyCouponActivity.getHandler(activity).post(
							new CouponPageShowRunnable(this));
				else
					MyCouponActivity.getHandler(activity).post(
							new CouponPageEmptyRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, whether from the request or from parsing, shows the network error.
			MyCouponActivity.showNetworkError(activity);
		}
	}
}
