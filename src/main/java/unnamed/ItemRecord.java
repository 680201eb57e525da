package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One field of a form as the server describes it: the name its value is sent under, its title, its
 * kind (type: 0 text, 1 number, 2 long text, 3 choice, 4 several choices, 5 camera photo, 6 file,
 * 7 picture to view, 8 comment), its first value, whether it is required, its options, the catalog
 * whose options depend on the choice before it (catalogId) and the picture it shows (sourceId).
 */
public class ItemRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name = "";
	public String title = "";
	public int type;
	public String value = "";
	public boolean required;
	public String catalogId = "";
	public String sourceId = "";
	public ArrayList<ActionOption> options = new ArrayList<ActionOption>();

	public static ArrayList<ItemRecord> parseList(JSONArray json) {
		ArrayList<ItemRecord> records = new ArrayList<ItemRecord>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObject item = json.optJSONObject(i);
			ItemRecord record = new ItemRecord();
			record.name = item.optString("name");
			record.title = item.optString("title");
			record.type = item.optInt("type");
			record.value = item.optString("value");
			record.required = item.optBoolean("required");
			record.catalogId = item.optString("catalogId");
			record.sourceId = item.optString("sourceId");
			record.options = ActionOption.parseList(item.opt("options"));
			records.add(record);
		}
		return records;
	}
}
