/*
 * Parses the page's JSON text once into four fixed sections (goods, link, extra, card) and an
 * image list, and returns them in a new PageData. The helper object() hands back an empty JSON
 * object for a missing section, so every section's texts are filled, as "" when absent, and no
 * section is ever null. Actions and buttons stay null when their keys are absent. Text that is not
 * a JSON object makes the JSONObject constructor throw JSONException, and so does an image entry
 * that is not an object.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A commodity page's data, parsed from its content (JSON text, keys = field names): the goods, a
 * link row, an extra button, a card and a list of images. Texts are "" when absent; an action is
 * null when absent.
 */
public class PageData {
	/**
	 * Built only by button() from a "button" object: absent flags read as false and an absent
	 * style as 0.
	 */
	public static class ButtonInfo {
		public boolean visible;
		public boolean disabled;
		public String text = "";
		public int style;
	}

	public static class Goods {
		public ActionItem action;
		/** At least one entry; "" means no picture. */
		public String[] pictures;
		public String title = "";
		public String subtitle = "";
		public String price = "";
		public String originalPrice = "";
		public String extraText = "";
		public String note = "";
		public String remark = "";
		public ButtonInfo button;
	}

	public static class Link {
		public ActionItem action;
		public String title = "";
		public String text = "";
		public String detail = "";
	}

	public static class Extra {
		public ActionItem action;
		public ButtonInfo button;
	}

	public static class Card {
		public ActionItem action;
		public String title = "";
		public String imageUrl = "";
		public String icon = "";
	}

	/**
	 * The sections start non-null; parse fills in their fields and only appends to images.
	 */
	public Goods goods = new Goods();
	public Link link = new Link();
	public Extra extra = new Extra();
	public Card card = new Card();
	public ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

	public static PageData parse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		PageData data = new PageData();
		// object() keeps the reads below working on a missing "goods" key, where they yield ""
		// instead of failing on null.
		JSONObject goods = object(json, "goods");
		data.goods.action = action(goods);
		JSONArray pictures = goods.optJSONArray("pictures");
		// The array gets one slot per picture, or a single slot when "pictures" is missing or
		// empty. For example, three pictures give length 3, and none give length 1 holding "".
		data.goods.pictures = new String[pictures == null || pictures.length() == 0 ? 1 : pictures.length()];
		for (int i = 0; i < data.goods.pictures.length; i++) {
			data.goods.pictures[i] = pictures == null ? "" : pictures.optString(i);
		}
		data.goods.title = goods.optString("title");
		data.goods.subtitle = goods.optString("subtitle");
		data.goods.price = goods.optString("price");
		data.goods.originalPrice = goods.optString("originalPrice");
		data.goods.extraText = goods.optString("extraText");
		data.goods.note = goods.optString("note");
		data.goods.remark = goods.optString("remark");
		data.goods.button = button(goods);
		JSONObject link = object(json, "link");
		data.link.action = action(link);
		data.link.title = link.optString("title");
		data.link.text = link.optString("text");
		data.link.detail = link.optString("detail");
		JSONObject extra = object(json, "extra");
		data.extra.action = action(extra);
		data.extra.button = button(extra);
		JSONObject card = object(json, "card");
		data.card.action = action(card);
		data.card.title = card.optString("title");
		data.card.imageUrl = card.optString("imageUrl");
		data.card.icon = card.optString("icon");
		JSONArray images = json.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			ImageInfo image = new ImageInfo();
			// getJSONObject throws when an entry is not an object, and the exception leaves parse
			// uncaught.
			image.imageUrl = images.getJSONObject(i).optString("imageUrl");
			image.title = images.getJSONObject(i).optString("title");
			data.images.add(image);
		}
		return data;
	}

	private static JSONObject object(JSONObject json, String key) {
		JSONObject value = json.optJSONObject(key);
		return value != null ? value : new JSONObject();
	}

	/**
	 * Returns null rather than an empty action, so callers can tell that no action was given.
	 */
	private static ActionItem action(JSONObject json) {
		JSONObject action = json.optJSONObject("action");
		return action != null ? ActionItem.parse(action) : null;
	}

	/**
	 * Returns null when there is no "button" object, which differs from a button whose fields are
	 * all at their defaults.
	 */
	private static ButtonInfo button(JSONObject json) {
		JSONObject value = json.optJSONObject("button");
		if (value == null) {
			return null;
		}
		ButtonInfo button = new ButtonInfo();
		button.visible = value.optBoolean("visible");
		button.disabled = value.optBoolean("disabled");
		button.text = value.optString("text");
		button.style = value.optInt("style");
		return button;
	}
}
