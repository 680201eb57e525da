package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment or review of an item as the server sends it: who wrote it (authorId, hpUid, the
 * name, avatar and badge), when, its text and pictures, whether the signed-in user may delete it
 * and how many approved it. The JSON keys are the field names.
 */
public class CommentItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public long authorId;
	/** The author's home page (action 200009), 0 when there is none. */
	public long hpUid;
	public String userName = "";
	public String avatarUrl = "";
	/** 0 no badge, 1 and other values one of two badges. */
	public int badgeType;
	public String time = "";
	public String content = "";
	public ArrayList<String> images = new ArrayList<String>();
	public boolean deletable;
	public int approvalCount;

	public static CommentItem parse(JSONObject json) {
		CommentItem item = new CommentItem();
		item.id = json.optLong("id");
		item.authorId = json.optLong("authorId");
		item.hpUid = json.optLong("hpUid");
		item.userName = json.optString("userName");
		item.avatarUrl = json.optString("avatarUrl");
		item.badgeType = json.optInt("badgeType");
		item.time = json.optString("time");
		item.content = json.optString("content");
		JSONArray images = json.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			item.images.add(images.optString(i));
		}
		item.deletable = json.optBoolean("deletable");
		item.approvalCount = json.optInt("approvalCount");
		return item;
	}

	/** A JSON array of comments; null gives an empty list. */
	public static ArrayList<CommentItem> parseList(JSONArray array) {
		ArrayList<CommentItem> items = new ArrayList<CommentItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(parse(array.optJSONObject(i)));
		}
		return items;
	}
}
