package unnamed;

/** One entry of a content page's history: the server's page itself, or a web address shown in its place. */
public class HistoryItem {
	public final String url;
	/** The page that came from the server (shown from its content). */
	public final boolean page;
	/** A web address that the WebView loads. */
	public final boolean original;

	public HistoryItem(String url, boolean page, boolean original) {
		this.url = url;
		this.page = page;
		this.original = original;
	}
}
