package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action as the server sends it: what it opens (type), where (zid, actionId, sourceId,
 * actionParam) and how it is shown (name, iconUrl, viewType). The JSON keys are the field names.
 */
public class ActionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public String name = "";
	public String iconUrl = "";
	public int viewType;
	public boolean keepHistory;
	/** The one of a list of choices that is picked (a delivery company). */
	public boolean selected;
	/** 1 keeps a content page's toolbar shown while the page is touched. */
	public int toolbarMode;
	/** The icon of a tab or category: 10 or 11 pick one of two; 0 none. */
	public int iconType;
	/** The action that runs first among an item's actions. */
	public boolean isDefault;
	/** The item whose children a list shows ("" for the top). */
	public String parentId = "";
	/** The module page that a module-page action opens. */
	public String pageUrl = "";
	/** An order's payment asks the user to agree before it runs. */
	public boolean confirm;
	/** Set when the action is made ready to run. */
	public boolean enabled;
	/** An evaluation is posted as a comment (Api.submitComment) instead of to the order's finish address. */
	public boolean useApi;
	/** A payment: the result its screen closes with once paid. */
	public int uiControl;
	/** Another server to ask, "" for the app's own. */
	public String serverUrl = "";
	/** A payment: what goes after its zone id. */
	public String subId = "";
	/** How long the answer may be kept in the cache (negative: not at all). */
	public int cacheTime;

	public static ActionItem parse(JSONObject json) {
		ActionItem item = new ActionItem();
		item.type = json.optInt("type");
		item.zid = json.optInt("zid");
		item.actionId = json.optInt("actionId");
		item.sourceId = json.optString("sourceId");
		item.actionParam = json.optString("actionParam");
		item.name = json.optString("name");
		item.iconUrl = json.optString("iconUrl");
		item.viewType = json.optInt("viewType");
		item.keepHistory = json.optBoolean("keepHistory");
		item.toolbarMode = json.optInt("toolbarMode");
		item.iconType = json.optInt("iconType");
		item.isDefault = json.optBoolean("isDefault");
		item.parentId = json.optString("parentId");
		item.pageUrl = json.optString("pageUrl");
		item.serverUrl = json.optString("serverUrl");
		item.cacheTime = json.optInt("cacheTime");
		item.confirm = json.optBoolean("confirm");
		item.useApi = json.optBoolean("useApi");
		return item;
	}

	/** A JSON array of actions; null or anything else gives an empty list. */
	public static ArrayList<ActionItem> parseList(Object json) {
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			for (int i = 0; i < array.length(); i++) {
				items.add(parse(array.optJSONObject(i)));
			}
		}
		return items;
	}
}
