package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** A page of the signed-in user's coupons, the coupons offered besides them, and the paging. */
public class CouponListResult {
	/** Which page this is of how many. */
	public static class PageInfo {
		public int pageIndex;
		public int pageCount;
	}

	public final ResponseStatus status;
	public final ArrayList<Coupon> coupons;
	public final ArrayList<Coupon> extraCoupons;
	public PageInfo pageInfo;

	public CouponListResult(ApiResponse response) {
		status = response.status;
		coupons = Coupon.parseList(response.getObject("coupons"));
		extraCoupons = Coupon.parseList(response.getObject("extraCoupons"));
		if (response.getObject("pageInfo") instanceof JSONObject) {
			pageInfo = new PageInfo();
			pageInfo.pageIndex = ((JSONObject) response.getObject("pageInfo")).optInt("pageIndex");
			pageInfo.pageCount = ((JSONObject) response.getObject("pageInfo")).optInt("pageCount");
		}
	}
}
