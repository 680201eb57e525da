/*
 * Parses a freight answer body into its status and one FreightItem per entry of its freightItems
 * array.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The freight of a cart's shops to a receiver: one quote per shop, by its pieces ("freightItems"). */
public class FreightResponse {
	public final ResponseStatus status;
	public final ArrayList<FreightItem> freightItems = new ArrayList<FreightItem>();

	public FreightResponse(String body) throws Exception {
		ApiResponse response = new ApiResponse(body);
		status = response.status;
		Object items = response.getObject("freightItems");
		// The instanceof test sits in the loop condition, so a missing or non-array freightItems
		// leaves the list empty instead of throwing.
		for (int i = 0; items instanceof JSONArray && i < ((JSONArray) items).length(); i++) {
			JSONObject json = ((JSONArray) items).getJSONObject(i);
			FreightItem item = new FreightItem();
			item.quantity = json.optInt("quantity");
			item.quote.code = json.optInt("code");
			item.quote.message = json.optString("message");
			// The fee is kept as text; a missing fee becomes "", so Fee.text() shows nothing.
			item.quote.fee.amount = json.optString("fee");
			freightItems.add(item);
		}
	}
}
