package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a list as the server answers it: its status, title, tabs, items (gallery items or
 * else thumbnails), where it stands among the pages and how the screen shows it (1: with its tabs).
 */
public class GalleryData {
	/** Where a page stands: its number and how many there are. */
	public static class PageInfo {
		public int pageIndex = 1;
		public int pageCount = 1;
	}

	public final ResponseStatus status;
	public String title = "";
	public ArrayList<ActionItem> tabs;
	public ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
	public ArrayList<FeedData> feedItems = new ArrayList<FeedData>();
	public PageInfo pageInfo = new PageInfo();
	public int displayMode;

	public GalleryData(ApiResponse response) {
		status = response.status;
		title = response.getObject("title") instanceof String ? (String) response.getObject("title") : "";
		tabs = ActionItem.parseList(response.getObject("tabs"));
		Object items = response.getObject("galleryItems");
		for (int i = 0; items instanceof JSONArray && i < ((JSONArray) items).length(); i++) {
			galleryItems.add(GalleryItem.parse(((JSONArray) items).optJSONObject(i)));
		}
		Object feeds = response.getObject("feedItems");
		for (int i = 0; feeds instanceof JSONArray && i < ((JSONArray) feeds).length(); i++) {
			feedItems.add(FeedData.parse(((JSONArray) feeds).optJSONObject(i)));
		}
		pageInfo = parsePageInfo(response.getObject("pageInfo"));
		Object mode = response.getObject("displayMode");
		displayMode = mode instanceof Integer ? (Integer) mode : 0;
	}

	static PageInfo parsePageInfo(Object json) {
		PageInfo info = new PageInfo();
		if (json instanceof JSONObject) {
			info.pageIndex = ((JSONObject) json).optInt("pageIndex", 1);
			info.pageCount = ((JSONObject) json).optInt("pageCount", 1);
		}
		return info;
	}
}
