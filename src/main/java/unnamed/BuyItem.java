package unnamed;

import org.json.JSONObject;

/** The item bought on its own: its ids and code, name, unit price, count and the most that can be bought. */
public class BuyItem {
	public long itemId;
	public long skuId;
	public String itemCode;
	public String name;
	public Money price;
	public int count;
	public int maxCount;

	public BuyItem(JSONObject json) {
		itemId = json.optLong("itemId");
		skuId = json.optLong("skuId");
		itemCode = json.optString("itemCode");
		name = json.optString("name");
		price = new Money(json.optString("price"));
		count = json.optInt("count", 1);
		maxCount = json.optInt("maxCount");
	}
}
