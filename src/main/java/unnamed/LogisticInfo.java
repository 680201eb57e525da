package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * An order's logistics (Api.getLogistic): the delivery companies to choose from, each an action
 * whose actionParam asks for its tracking, and the tracking asked for: company, waybill, steps.
 */
public class LogisticInfo {
	public final ResponseStatus status;
	public final ArrayList<ActionItem> companies;
	public final String company;
	public final String number;
	public final ArrayList<String> traces = new ArrayList<String>();

	public LogisticInfo(ApiResponse response) {
		status = response.status;
		companies = ActionItem.parseList(response.getObject("companies"));
		company = response.getObject("company") == null ? "" : String.valueOf(response.getObject("company"));
		number = response.getObject("number") == null ? "" : String.valueOf(response.getObject("number"));
		Object list = response.getObject("traces");
		for (int i = 0; list instanceof JSONArray && i < ((JSONArray) list).length(); i++) {
			traces.add(((JSONArray) list).optString(i));
		}
	}
}
