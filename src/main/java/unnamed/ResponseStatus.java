package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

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
}
