package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A module page as the server answers it ("ModulePage"): its status and title, and either its HTML
 * or its background (colour, 0 for none, and picture) and module blocks, each an action.
 */
public class ModulePage implements Serializable {
	private static final long serialVersionUID = 1L;

	public ResponseStatus status;
	public String title = "";
	public String html = "";
	public int backgroundColor;
	public String backgroundUrl = "";
	public ArrayList<ActionItem> modules = new ArrayList<ActionItem>();

	public ModulePage(ApiResponse response) {
		status = response.status;
		Object page = response.getObject("ModulePage");
		if (page instanceof JSONObject) {
			JSONObject json = (JSONObject) page;
			title = json.optString("title");
			html = json.optString("html");
			backgroundColor = json.optString("backgroundColor").length() > 0 ? Color.parseColor(json.optString("backgroundColor")) : 0;
			backgroundUrl = json.optString("backgroundUrl");
			modules = ActionItem.parseList(json.opt("modules"));
		}
	}
}
