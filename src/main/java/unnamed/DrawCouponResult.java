package unnamed;

import org.json.JSONObject;

/** The answer to a coupon key: its status and the coupon drawn. */
public class DrawCouponResult {
	public final ResponseStatus status;
	public Coupon coupon;

	public DrawCouponResult(ApiResponse response) {
		status = response.status;
		if (response.getObject("coupon") instanceof JSONObject) {
			coupon = Coupon.parse((JSONObject) response.getObject("coupon"));
		}
	}
}
