package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A detail page as the server answers it ("HtmlPage"): its status, title, the web address it
 * stands for (url, may be empty), its content and the actions its links point at.
 */
public class HtmlPage implements Serializable {
	private static final long serialVersionUID = 1L;

	public static class Content implements Serializable {
		private static final long serialVersionUID = 1L;

		/** The page body: HTML, or for a commodity page its data as JSON text. */
		public String html = "";
	}

	public ResponseStatus status;
	public String title = "";
	public String url = "";
	public Content content = new Content();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public HtmlPage(ApiResponse response) {
		status = response.status;
		Object page = response.getObject("HtmlPage");
		if (page instanceof JSONObject) {
			JSONObject json = (JSONObject) page;
			title = json.optString("title");
			url = json.optString("url");
			JSONObject content = json.optJSONObject("content");
			if (content != null) {
				this.content.html = content.optString("html");
			}
			actions = ActionItem.parseList(json.opt("actions"));
		}
	}
}
