package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The items ("items") that the server made of an uploaded picture. */
public class ItemGroup {
	public final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

	public ItemGroup(ApiResponse response) {
		Object array = response.getObject("items");
		for (int i = 0; array instanceof JSONArray && i < ((JSONArray) array).length(); i++) {
			JSONObject json = ((JSONArray) array).optJSONObject(i);
			ItemInfo item = new ItemInfo();
			item.id = json.optString("id");
			items.add(item);
		}
	}
}
