package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import cn.zhui.client2965108.R;

/**
 * The "StatusInfo" object of every answer: success, its message, the actions offered with it and
 * whether a retry entry is left out.
 */
public class ResponseStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public boolean noRetry;

	public ResponseStatus(Object statusInfo) {
		if (statusInfo instanceof JSONObject) {
			JSONObject json = (JSONObject) statusInfo;
			success = json.optBoolean("success");
			message = json.optString("message");
			actions = ActionItem.parseList(json.opt("actions"));
			noRetry = json.optBoolean("noRetry");
		}
	}

	/** The entries of a dialog that offers this status: its actions, then a retry unless it has none. */
	public CharSequence[] choices(Context context) {
		CharSequence[] items = new CharSequence[actions.size() + (noRetry ? 0 : 1)];
		for (int i = 0; i < actions.size(); i++) {
			items[i] = actions.get(i).name;
		}
		if (!noRetry) {
			items[actions.size()] = context.getString(R.string.retry);
		}
		return items;
	}
}
