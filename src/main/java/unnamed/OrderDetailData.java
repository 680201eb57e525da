package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** An order's detail: its lines (products and the summary row), its actions and two info blocks. */
public class OrderDetailData {
	/** A block of text: the order's summary (title, subtitle, content) or its extra info. */
	public static class Info {
		public final String title;
		public final String subtitle;
		public final String content;

		Info(Object json) {
			JSONObject info = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
			title = info.optString("title");
			subtitle = info.optString("subtitle");
			content = info.optString("content");
		}
	}

	public final ResponseStatus status;
	public final ArrayList<OrderItem> items;
	public final ArrayList<ActionItem> actions;
	public final Info summaryInfo;
	public final Info extraInfo;

	public OrderDetailData(ApiResponse response) {
		status = response.status;
		items = OrderItem.parseList(response.getObject("items"));
		actions = ActionItem.parseList(response.getObject("actions"));
		summaryInfo = new Info(response.getObject("summaryInfo"));
		extraInfo = new Info(response.getObject("extraInfo"));
	}
}
