package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One line of an order's detail: a product row (product: the action that opens the goods; its
 * picture, label, title, subtitle, price, quantity and actions), or the summary row when it has no
 * product.
 */
public class OrderItem {
	public ActionItem product;
	public String imageUrl = "";
	public String label = "";
	public String title = "";
	public String subtitle = "";
	public ShopItemInfo.Price price;
	public int quantity;
	public ArrayList<ActionItem> actions;

	public static OrderItem parse(JSONObject json) {
		OrderItem item = new OrderItem();
		if (json.optJSONObject("product") != null) {
			item.product = ActionItem.parse(json.optJSONObject("product"));
		}
		item.imageUrl = json.optString("imageUrl");
		item.label = json.optString("label");
		item.title = json.optString("title");
		item.subtitle = json.optString("subtitle");
		item.price = new ShopItemInfo.Price(json.optString("price"));
		item.quantity = json.optInt("quantity");
		item.actions = ActionItem.parseList(json.opt("actions"));
		return item;
	}

	/** A JSON array of lines; anything else gives an empty list. */
	public static ArrayList<OrderItem> parseList(Object json) {
		ArrayList<OrderItem> list = new ArrayList<OrderItem>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			list.add(parse(((JSONArray) json).optJSONObject(i)));
		}
		return list;
	}
}
