/*
 * Builds a serializable page of friend dynamics from an ApiResponse: its status, then one Dynamic
 * per entry of the dynamics array. Each Dynamic gets its user, avatar, time, text, like count and
 * picture URLs. A missing or non-array dynamics value gives an empty page. A dynamic without an
 * images array gets an empty list, which FriendDynamicAdapter then shows as a text row.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of the dynamics of the signed-in user's friends (Api.fetchFriendDynamics). */
public class FriendDynamicList implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final ArrayList<Dynamic> dynamics = new ArrayList<Dynamic>();

	/** One dynamic: who, when, what, how many likes and its pictures (none for a text dynamic). */
	public static class Dynamic implements Serializable {
		private static final long serialVersionUID = 1L;

		public String user;
		public String avatarUrl;
		public String time;
		public String content;
		public int likes;
		public final ArrayList<String> images = new ArrayList<String>();
	}

	public FriendDynamicList(ApiResponse response) {
		status = response.status;
		Object list = response.getObject("dynamics");
		for (int i = 0; list instanceof JSONArray && i < ((JSONArray) list).length(); i++) {
			JSONObject json = ((JSONArray) list).optJSONObject(i);
			Dynamic dynamic = new Dynamic();
			dynamic.user = json.optString("user");
			dynamic.avatarUrl = json.optString("avatarUrl");
			dynamic.time = json.optString("time");
			dynamic.content = json.optString("content");
			dynamic.likes = json.optInt("likes");
			JSONArray images = json.optJSONArray("images");
			// The null check in the condition lets entries without pictures through, leaving them
			// an empty list.
			for (int j = 0; images != null && j < images.length(); j++) {
				dynamic.images.add(images.optString(j));
			}
			dynamics.add(dynamic);
		}
	}
}
