package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One option of a form's choice field: the value sent and the text shown. */
public class ActionOption implements Serializable {
	private static final long serialVersionUID = 1L;

	public String value = "";
	public String text = "";

	/** What a choice shows. */
	@Override
	public String toString() {
		return text;
	}

	/** A JSON array of {value, text}; anything else gives an empty list. */
	public static ArrayList<ActionOption> parseList(Object json) {
		ArrayList<ActionOption> options = new ArrayList<ActionOption>();
		if (json instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) json).length(); i++) {
				JSONObject item = ((JSONArray) json).optJSONObject(i);
				ActionOption option = new ActionOption();
				option.value = item.optString("value");
				option.text = item.optString("text");
				options.add(option);
			}
		}
		return options;
	}
}
