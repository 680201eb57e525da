package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A form or a list of actions as the server answers it ("ActionGroup"): its status, title and
 * showType (0 a form of fields with a button per action; others a list of rows, each a group whose
 * first action its button runs).
 */
public class ActionGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public ResponseStatus status;
	public String title = "";
	public int showType;
	public ArrayList<ItemRecord> fields = new ArrayList<ItemRecord>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public ArrayList<ActionGroup> rows = new ArrayList<ActionGroup>();

	public ActionGroup(ApiResponse response) {
		status = response.status;
		if (response.getObject("ActionGroup") instanceof JSONObject) {
			read((JSONObject) response.getObject("ActionGroup"));
		}
	}

	private ActionGroup(JSONObject json) {
		read(json);
	}

	private void read(JSONObject json) {
		title = json.optString("title");
		showType = json.optInt("showType");
		fields = ItemRecord.parseList(json.optJSONArray("fields"));
		actions = ActionItem.parseList(json.opt("actions"));
		JSONArray list = json.optJSONArray("rows");
		for (int i = 0; list != null && i < list.length(); i++) {
			rows.add(new ActionGroup(list.optJSONObject(i)));
		}
	}
}
