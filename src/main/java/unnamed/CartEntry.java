package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the cart: a goods line (sectionTitle set: its unit price and its quantity, which can
 * be changed) or a shop's row (name, pieces, detail, subtotal, its options, note and tag; groupId
 * is the shop's group).
 */
public class CartEntry {
	public String sectionTitle;
	public String itemId = "";
	public String name = "";
	public String detail = "";
	public String note = "";
	public String tag = "";
	public double price;
	public int quantity;
	public int groupId;
	public int noteFlag;
	public int tagFlag;
	public boolean hasOptions;
	public ShopItemInfo.Price extra;

	/** A JSON array of rows; anything else gives an empty list. */
	public static ArrayList<CartEntry> parseList(Object json) {
		ArrayList<CartEntry> list = new ArrayList<CartEntry>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			JSONObject row = ((JSONArray) json).optJSONObject(i);
			CartEntry entry = new CartEntry();
			entry.sectionTitle = row.has("sectionTitle") ? row.optString("sectionTitle") : null;
			entry.itemId = row.optString("itemId");
			entry.name = row.optString("name");
			entry.detail = row.optString("detail");
			entry.note = row.optString("note");
			entry.tag = row.optString("tag");
			entry.price = row.optDouble("price", 0);
			entry.quantity = row.optInt("quantity");
			entry.groupId = row.optInt("groupId");
			entry.noteFlag = row.optInt("noteFlag");
			entry.tagFlag = row.optInt("tagFlag");
			entry.hasOptions = row.optBoolean("hasOptions");
			entry.extra = new ShopItemInfo.Price(row.optString("extra"));
			list.add(entry);
		}
		return list;
	}
}
