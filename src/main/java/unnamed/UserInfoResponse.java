package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** The signed-in user as the server holds them, with what their page offers. */
public class UserInfoResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final String userName;
	public final String avatarUrl;
	/** "1" hides the account options of the settings screen, "0" shows them. */
	public final String hideAccount;
	/** null when the server offers no extra entry. */
	public final ExtraInfo extraInfo;
	public final ArrayList<ShopSectionInfo> sections;

	/** What the page offers beside the user: one entry, or none. */
	public static class ExtraInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public Entry entry;
	}

	/** An entry of the page: its title and the action code it opens. */
	public static class Entry implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public String title;
	}

	public UserInfoResponse(ApiResponse response) {
		status = response.status;
		userName = String.valueOf(response.getObject("userName"));
		avatarUrl = String.valueOf(response.getObject("avatarUrl"));
		hideAccount = String.valueOf(response.getObject("HideAccount"));
		sections = ShopSectionInfo.parseList(response.getObject("sections"));
		Object extra = response.getObject("extraInfo");
		if (extra instanceof JSONObject) {
			extraInfo = new ExtraInfo();
			JSONObject entry = ((JSONObject) extra).optJSONObject("entry");
			if (entry != null) {
				extraInfo.entry = new Entry();
				extraInfo.entry.type = entry.optInt("type");
				extraInfo.entry.title = entry.optString("title");
			}
		} else {
			extraInfo = null;
		}
	}
}
