package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One receiver address of the signed-in user: the region (ids and names), the street address,
 * receiver, mobile, post code and whether it is the default. fullAddress is the region and the
 * street in one line.
 */
public class ReceiverAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	public String province = "";
	public String city = "";
	public String district = "";
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String fullAddress = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;

	public static ReceiverAddress parse(JSONObject json) {
		ReceiverAddress address = new ReceiverAddress();
		address.id = json.optInt("id");
		address.provinceId = json.optInt("provinceId");
		address.cityId = json.optInt("cityId");
		address.districtId = json.optInt("districtId");
		address.province = json.optString("province");
		address.city = json.optString("city");
		address.district = json.optString("district");
		address.address = json.optString("address");
		address.receiverName = json.optString("receiverName");
		address.mobileNumber = json.optString("mobileNumber");
		address.postCode = json.optString("postCode");
		address.fullAddress = json.optString("fullAddress");
		address.isDefault = json.optBoolean("isDefault");
		return address;
	}

	/** A JSON array of addresses; anything else gives an empty list. */
	public static ArrayList<ReceiverAddress> parseList(Object json) {
		ArrayList<ReceiverAddress> list = new ArrayList<ReceiverAddress>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			list.add(parse(((JSONArray) json).optJSONObject(i)));
		}
		return list;
	}
}
