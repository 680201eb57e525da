package unnamed;

import org.json.JSONObject;

/** The answer to a comment that was posted: its status and the comment as the server keeps it. */
public class ShopSearchData {
	public final ResponseStatus status;
	/** null when the post failed. */
	public final CommentItem item;

	public ShopSearchData(ApiResponse response) {
		status = response.status;
		Object comment = response.getObject("Comment");
		item = comment instanceof JSONObject ? CommentItem.parse((JSONObject) comment) : null;
	}
}
