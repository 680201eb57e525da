package unnamed;

import org.json.JSONObject;

/**
 * The price parts of an order for its count and receiver: how many coupons apply and the best one's
 * discount, and the deduction that adds to the total (the freight to that receiver).
 */
public class CouponResult {
	/** The coupons that apply. */
	public static class CouponPart {
		public int count;
		public Money discount;
	}

	/** The deduction that adds to the total. */
	public static class PointsPart {
		public Money deduction;
	}

	public final ResponseStatus status;
	public final CouponPart coupon = new CouponPart();
	public final PointsPart points = new PointsPart();

	public CouponResult(ApiResponse response) {
		status = response.status;
		JSONObject json = response.getObject("coupon") instanceof JSONObject ? (JSONObject) response.getObject("coupon") : new JSONObject();
		coupon.count = json.optInt("count");
		coupon.discount = new Money(json.optString("discount"));
		points.deduction = new Money(String.valueOf(response.getObject("deduction") == null ? "" : response.getObject("deduction")));
	}
}
