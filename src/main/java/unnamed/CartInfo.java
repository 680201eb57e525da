package unnamed;

import org.json.JSONObject;

/**
 * A cart as the server has it: whether the user has a receiver address, what the order goes to
 * (the default address, or the id of the one picked; null while there is none), the action the
 * cart offers, and the identity that a submit must name.
 */
public class CartInfo {
	public boolean hasReceiver;
	public Object receiver;
	public ActionItem action;
	public String orderIdentity = "";

	public CartInfo(ApiResponse response) {
		hasReceiver = Boolean.TRUE.equals(response.getObject("hasReceiver"));
		if (response.getObject("receiver") instanceof JSONObject) {
			receiver = ReceiverAddress.parse((JSONObject) response.getObject("receiver"));
		}
		action = ActionItem.parse(response.getObject("action") instanceof JSONObject ? (JSONObject) response.getObject("action") : new JSONObject());
		orderIdentity = String.valueOf(response.getObject("orderIdentity"));
	}
}
