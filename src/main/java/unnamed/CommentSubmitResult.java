package unnamed;

import org.json.JSONObject;

/** The answer to a comment that was posted: its status and the comment as the server keeps it. */
public class CommentSubmitResult {
	public final ResponseStatus status;
	/** null when the post failed. */
	public final CommentItem item;

	public CommentSubmitResult(ApiResponse response) {
		status = response.status;
		Object comment = response.getObject("Comment");
		item = comment instanceof JSONObject ? CommentItem.parse((JSONObject) comment) : null;
	}
}
