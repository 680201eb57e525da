package unnamed;

/** One entry of a content page's history: the server's page itself, or a web address shown in its place. */
public class HistoryItem {
	public final String url;
	/** A web address that the WebView loads; otherwise the page that came from the server (shown from its content). */
	public final boolean original;

	/** page, whether it is the server's page, is always !original: only original is kept. */
	public HistoryItem(String url, boolean page, boolean original) {
		this.url = url;
		this.original = original;
	}
}
