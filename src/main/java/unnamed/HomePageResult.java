package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A user's home page: the user, a tip, how many items they have and one page of those items. */
public class HomePageResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final User userInfo = new User();
	public final String tip;
	public final int count;
	public final ArrayList<ShopItemInfo> items;

	/** The page's user, with their points, level and whether they checked in today. */
	public static class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public final Account account = new Account();
		public String name;
		public String avatarUrl;
		public int points;
		public int level;
		public boolean checkedIn;
		/** The server's answer to the last check-in. */
		public transient Object checkInData;
	}

	/** The user's account. */
	public static class Account implements Serializable {
		private static final long serialVersionUID = 1L;
		public long userId;
	}

	public HomePageResult(ApiResponse response) {
		status = response.status;
		JSONObject page = response.getObject("HomePage") instanceof JSONObject ? (JSONObject) response.getObject("HomePage") : new JSONObject();
		JSONObject user = page.optJSONObject("userInfo") == null ? new JSONObject() : page.optJSONObject("userInfo");
		userInfo.account.userId = user.optLong("userId");
		userInfo.name = user.optString("name");
		userInfo.avatarUrl = user.optString("avatarUrl");
		userInfo.points = user.optInt("points");
		userInfo.level = user.optInt("level");
		userInfo.checkedIn = user.optBoolean("checkedIn");
		tip = page.optString("tip");
		count = page.optInt("count");
		items = ShopItemInfo.parseList(page.optJSONArray("items"));
	}
}
