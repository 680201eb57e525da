package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * An order to submit as the server prepares it: its coupons (the first one: none chosen), whether
 * the user has a receiver address and what the order goes to (the default address, or the id of the
 * one picked; null while there is none), its lines (seller and buyer), its options, the action it
 * offers and the identity that a submit must name.
 */
public class OrderInfo {
	public final ArrayList<Coupon> coupons;
	public boolean hasAddress;
	public Object receiverAddress;
	public final ArrayList<OrderItem> items;
	public final ArrayList<OrderItem> options;
	public final ActionItem action;
	public final String orderIdentity;

	public OrderInfo(ApiResponse response) {
		coupons = Coupon.parseList(response.getObject("coupons"));
		hasAddress = Boolean.TRUE.equals(response.getObject("hasAddress"));
		if (response.getObject("receiverAddress") instanceof JSONObject) {
			receiverAddress = ReceiverAddress.parse((JSONObject) response.getObject("receiverAddress"));
		}
		items = OrderItem.parseList(response.getObject("items"));
		options = OrderItem.parseList(response.getObject("options"));
		action = ActionItem.parse(response.getObject("action") instanceof JSONObject ? (JSONObject) response.getObject("action") : new JSONObject());
		orderIdentity = String.valueOf(response.getObject("orderIdentity"));
	}
}
