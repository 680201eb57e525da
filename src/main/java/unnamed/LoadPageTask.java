package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows a page body (HTML) in a container: the body is made a whole page whose pictures fit the
 * screen's width, then a WebView in the container shows it, in place of what it showed.
 */
public final class LoadPageTask extends AsyncTask<Object, Object, String> {
	private final Activity activity;
	private final ViewGroup container;
	private final String baseUrl;
	private final String content;

	/** baseUrl: where the body's relative links point, null for none. */
	public LoadPageTask(Activity activity, ViewGroup container, String baseUrl, String content) {
		this.activity = activity;
		this.container = container;
		this.baseUrl = baseUrl;
		this.content = content;
	}

	@Override
	protected String doInBackground(Object... params) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>img{max-width:100%;height:auto}</style></head><body>"
				+ content + "</body></html>";
	}

	@Override
	protected void onPostExecute(String html) {
		WebView webView = new WebView(activity);
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
		container.removeAllViews();
		container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
