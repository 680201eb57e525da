package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page of an item's comments or reviews: the status, which page of how many, the comments. */
public class CommentListResult {
	public final ResponseStatus status;
	public final Page page = new Page();
	public final ArrayList<CommentItem> comments;

	/** The page's place: its index from 1 and the number of pages. */
	public static class Page {
		public int pageIndex;
		public int pageCount;
	}

	public CommentListResult(ApiResponse response) {
		status = response.status;
		Object page = response.getObject("Page");
		if (page instanceof JSONObject) {
			this.page.pageIndex = ((JSONObject) page).optInt("pageIndex");
			this.page.pageCount = ((JSONObject) page).optInt("pageCount");
		}
		Object comments = response.getObject("Comments");
		this.comments = CommentItem.parseList(comments instanceof JSONArray ? (JSONArray) comments : null);
	}
}
