package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** One shop item of a list: its title, pictures, price and the action that opens it. */
public class ShopItemInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title = "";
	/** The picture addresses; at least one, "" when the item has none. */
	public List<String> imageUrls = new ArrayList<String>();
	/** null when the item shows no price. */
	public Price price;
	public ActionItem action;

	/** A price as the server writes it, e.g. "¥299.00". */
	public static class Price implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String text;

		public Price(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	public static ShopItemInfo parse(JSONObject json) {
		ShopItemInfo info = new ShopItemInfo();
		info.title = json.optString("title");
		JSONArray images = json.optJSONArray("imageUrls");
		for (int i = 0; images != null && i < images.length(); i++) {
			info.imageUrls.add(images.optString(i));
		}
		if (info.imageUrls.isEmpty()) {
			info.imageUrls.add("");
		}
		if (json.has("price")) {
			info.price = new Price(json.optString("price"));
		}
		info.action = ActionItem.parse(json.optJSONObject("action") == null ? new JSONObject() : json.optJSONObject("action"));
		return info;
	}

	/** A JSON array of items; null gives an empty list. */
	public static ArrayList<ShopItemInfo> parseList(JSONArray array) {
		ArrayList<ShopItemInfo> items = new ArrayList<ShopItemInfo>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(parse(array.optJSONObject(i)));
		}
		return items;
	}
}
