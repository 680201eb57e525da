package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order of the order list: title, subtitle, price, its count of pieces, its goods, up to two
 * actions and the seller's user id.
 */
public class OrderEntry {
	public String title = "";
	public String subtitle = "";
	public ShopItemInfo.Price price;
	public int count;
	public ArrayList<OrderGoods> goods;
	public ArrayList<ActionItem> actions;
	public String userId = "";

	/** A JSON array of orders; anything else gives an empty list. */
	public static ArrayList<OrderEntry> parseList(Object json) {
		ArrayList<OrderEntry> list = new ArrayList<OrderEntry>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			JSONObject item = ((JSONArray) json).optJSONObject(i);
			OrderEntry entry = new OrderEntry();
			entry.title = item.optString("title");
			entry.subtitle = item.optString("subtitle");
			entry.price = new ShopItemInfo.Price(item.optString("price"));
			entry.count = item.optInt("count");
			entry.goods = OrderGoods.parseList(item.opt("goods"));
			entry.actions = ActionItem.parseList(item.opt("actions"));
			entry.userId = item.optString("userId");
			list.add(entry);
		}
		return list;
	}
}
