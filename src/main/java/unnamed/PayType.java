package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A way to pay that the server offers: 1 Alipay, 2 UnionPay, with its name. */
public class PayType implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String name = "";

	/** A JSON array of pay types; anything else gives an empty list. */
	public static ArrayList<PayType> parseList(Object json) {
		ArrayList<PayType> list = new ArrayList<PayType>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			JSONObject item = ((JSONArray) json).optJSONObject(i);
			PayType payType = new PayType();
			payType.type = item.optInt("type");
			payType.name = item.optString("name");
			list.add(payType);
		}
		return list;
	}
}
