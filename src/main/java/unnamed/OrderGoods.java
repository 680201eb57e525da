package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One goods line of an order in the order list: its picture, name, item and order ids. */
public class OrderGoods {
	public String image = "";
	public String name = "";
	public String itemId = "";
	public String orderId = "";

	/** A JSON array of goods; anything else gives an empty list. */
	public static ArrayList<OrderGoods> parseList(Object json) {
		ArrayList<OrderGoods> list = new ArrayList<OrderGoods>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			JSONObject item = ((JSONArray) json).optJSONObject(i);
			OrderGoods goods = new OrderGoods();
			goods.image = item.optString("image");
			goods.name = item.optString("name");
			goods.itemId = item.optString("itemId");
			goods.orderId = item.optString("orderId");
			list.add(goods);
		}
		return list;
	}
}
