package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One line of an order's detail: a product row (product: the action that opens the goods; its
 * picture, label, title, subtitle, price, quantity and actions), or the summary row when it has no
 * product. A line of an order to submit also names its seller and buyer (sellerUid, uid); an option
 * of a cart's shop or of a submitted item has a type (1 an option's choice, 3 the buyer's own, 0
 * the default), an id, its option and choice, and whether it is the selected one.
 */
public class OrderItem {
	/** A named thing: an option or a choice. */
	public static class Name {
		public String name = "";
	}

	public int type;
	public int id;
	public boolean selected;
	public final Name option = new Name();
	public final Name choice = new Name();
	public String sellerUid = "";
	public String uid = "";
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
		item.type = json.optInt("type");
		item.id = json.optInt("id");
		item.selected = json.optBoolean("selected");
		item.option.name = json.optString("option");
		item.choice.name = json.optString("choice");
		item.sellerUid = json.optString("sellerUid");
		item.uid = json.optString("uid");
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
