package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A coupon: its type (1: amount off above a threshold, 3: amount off, 0: none), ids, amount and
 * threshold, title, state (0 offered, 1 accepted, 2 used, 3 expired, -1 rejected) and the link it
 * opens.
 */
public class Coupon implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public int couponId;
	/** The coupon as given to this user, for accepting or rejecting it. */
	public int logId;
	public Money amount;
	public Money threshold;
	public String title = "";
	public int state;
	public ActionItem link;

	public static Coupon parse(JSONObject json) {
		Coupon coupon = new Coupon();
		coupon.type = json.optInt("type");
		coupon.couponId = json.optInt("couponId", -1);
		coupon.logId = json.optInt("logId");
		coupon.amount = new Money(json.optString("amount"));
		coupon.threshold = new Money(json.optString("threshold", "0"));
		coupon.title = json.optString("title");
		coupon.state = json.optInt("state");
		if (json.optJSONObject("link") != null) {
			coupon.link = ActionItem.parse(json.optJSONObject("link"));
		}
		return coupon;
	}

	/** A JSON array of coupons; anything else gives an empty list. */
	public static ArrayList<Coupon> parseList(Object json) {
		ArrayList<Coupon> list = new ArrayList<Coupon>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			list.add(parse(((JSONArray) json).optJSONObject(i)));
		}
		return list;
	}
}
