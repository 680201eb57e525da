package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A shop near by: what its row in the list shows and, from the detail request, the rest of its
 * page. The JSON keys are the field names; a missing text is "".
 */
public class AroundShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name = "";
	public String logoUrl = "";
	public String address = "";
	public String businessHours = "";
	/** The discount's text, e.g. "全场9折". */
	public String discount = "";
	/** 1: the shop gives a discount (the "折" badge). */
	public int promotionType;
	public String intro = "";
	public String phone = "";
	/** The shop's own page, shown under its details. */
	public String url = "";
	public String remark = "";

	public static AroundShopInfo parse(JSONObject json) {
		AroundShopInfo shop = new AroundShopInfo();
		shop.id = json.optInt("id");
		shop.name = json.optString("name");
		shop.logoUrl = json.optString("logoUrl");
		shop.address = json.optString("address");
		shop.businessHours = json.optString("businessHours");
		shop.discount = json.optString("discount");
		shop.promotionType = json.optInt("promotionType");
		shop.intro = json.optString("intro");
		shop.phone = json.optString("phone");
		shop.url = json.optString("url");
		shop.remark = json.optString("remark");
		return shop;
	}

	/** A JSON array of shops; anything else gives an empty list. */
	public static ArrayList<AroundShopInfo> parseList(Object json) {
		ArrayList<AroundShopInfo> shops = new ArrayList<AroundShopInfo>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			shops.add(parse(((JSONArray) json).optJSONObject(i)));
		}
		return shops;
	}
}
