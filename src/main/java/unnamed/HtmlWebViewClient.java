package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** HTML mode's pages load in its WebView; their pictures, held back at the start, load once a page has finished. */
final class HtmlWebViewClient extends WebViewClient {
	HtmlWebViewClient(HtmlModeSetupRunnable parent) {
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
	}
}
