package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A titled section of shop items, as the user page lists them. */
public class ShopSectionInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title = "";
	public Data data = new Data();

	/** The section's items. */
	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public List<ShopItemInfo> items = new ArrayList<ShopItemInfo>();
	}

	/** A JSON array of sections {title, data: {items}}; anything else gives an empty list. */
	public static ArrayList<ShopSectionInfo> parseList(Object json) {
		ArrayList<ShopSectionInfo> sections = new ArrayList<ShopSectionInfo>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			JSONObject section = ((JSONArray) json).optJSONObject(i);
			ShopSectionInfo info = new ShopSectionInfo();
			info.title = section.optString("title");
			info.data.items = ShopItemInfo.parseList(section.optJSONObject("data").optJSONArray("items"));
			sections.add(info);
		}
		return sections;
	}
}
