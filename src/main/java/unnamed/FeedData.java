package unnamed;

import org.json.JSONObject;

/** A thumbnail of a list page: its picture, its id (the parent of the items under it) and the parameter that lists them. */
public class FeedData {
	public String imageUrl = "";
	public String id = "";
	public String param = "";

	public static FeedData parse(JSONObject json) {
		FeedData feed = new FeedData();
		feed.imageUrl = json.optString("imageUrl");
		feed.id = json.optString("id");
		feed.param = json.optString("param");
		return feed;
	}
}
