package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One JSON answer of the server, with its status. */
public class ApiResponse {
	private final JSONObject json;
	public final ResponseStatus status;
	/** The value under "data", or null. */
	public final Object data;

	public ApiResponse(String body) throws JSONException {
		json = new JSONObject(body);
		status = new ResponseStatus(json.opt("StatusInfo"));
		data = json.opt("data");
	}

	/** The value under that key: a JSONObject, a JSONArray, a plain value or null. */
	public Object getObject(String key) {
		return json.opt(key);
	}
}
