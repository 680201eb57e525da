package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One item of a list page: its picture, title and summary (HTML), how it is laid out (type 1 a
 * product card), its place on the map and its actions. The JSON keys are the field names.
 */
public class GalleryItem {
	public String id = "";
	public String imageUrl = "";
	public String title = "";
	public String summary = "";
	/** null for a plain picture with its title and summary. */
	public Layout layout;
	public Detail detail = new Detail();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public static class Layout {
		public int type;
		public Product product = new Product();
	}

	public static class Product {
		public String image = "";
		public String name = "";
		public String price = "";
		public String originalPrice = "";
	}

	public static class Detail {
		public MapItem mapItem = new MapItem();
	}

	/** A place of an item: its position (decimal degrees, "" when it has none) and its card. */
	public static class MapItem implements Serializable {
		private static final long serialVersionUID = 1L;

		public String latitude = "";
		public String longitude = "";
		public String title = "";
		public String name = "";
		public String summary = "";
		public String detail = "";
		public String phone = "";
		public String imageUrl = "";
	}

	public static GalleryItem parse(JSONObject json) {
		GalleryItem item = new GalleryItem();
		item.id = json.optString("id");
		item.imageUrl = json.optString("imageUrl");
		item.title = json.optString("title");
		item.summary = json.optString("summary");
		JSONObject layout = json.optJSONObject("layout");
		if (layout != null) {
			item.layout = new Layout();
			item.layout.type = layout.optInt("type");
			JSONObject product = layout.optJSONObject("product") == null ? new JSONObject() : layout.optJSONObject("product");
			item.layout.product.image = product.optString("image");
			item.layout.product.name = product.optString("name");
			item.layout.product.price = product.optString("price");
			item.layout.product.originalPrice = product.optString("originalPrice");
		}
		JSONObject detail = json.optJSONObject("detail");
		JSONObject map = detail == null || detail.optJSONObject("mapItem") == null ? new JSONObject() : detail.optJSONObject("mapItem");
		MapItem mapItem = item.detail.mapItem;
		mapItem.latitude = map.optString("latitude");
		mapItem.longitude = map.optString("longitude");
		mapItem.title = map.optString("title");
		mapItem.name = map.optString("name");
		mapItem.summary = map.optString("summary");
		mapItem.detail = map.optString("detail");
		mapItem.phone = map.optString("phone");
		mapItem.imageUrl = map.optString("imageUrl");
		item.actions = ActionItem.parseList(json.opt("actions"));
		return item;
	}
}
