package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;

/** Tells of a page that the in-app WebView failed to load. */
final class ReceivedErrorTask implements Runnable {
	private final WebViewClientImpl owner;
	private final String description;

	ReceivedErrorTask(WebViewClientImpl owner, String description) {
		this.owner = owner;
		this.description = description;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.webView.context, owner.webView.context.getString(R.string.page_error) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
