/*
 * Reads the WebView's address and title on the UI thread, then calls Api.addFavorite on a new
 * thread. It posts a toast through the activity's handler, showing either the server's status
 * message or network_error when the call throws.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.R;

/** HTML mode's favourite image: adds the page shown to the user's favourites on the server and tells how it went. */
final class FavoriteClickListener implements View.OnClickListener {
	private final HtmlModeSetupRunnable parent;

	FavoriteClickListener(HtmlModeSetupRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		final HtmlModeActivity activity = parent.loader.activity;
		// The address and title are read here, before the thread starts, because WebView calls
		// belong on the UI thread. A null value is sent as an empty string.
		final String url = activity.webView.getUrl();
		final String title = activity.webView.getTitle();
		new Thread(new Runnable() {
			public void run() {
				String message;
				try {
					message = Api.addFavorite(activity, url == null ? "" : url, title == null ? "" : title).status.message;
				} catch (Exception e) {
					e.printStackTrace();
					message = activity.getString(R.string.network_error);
				}
				final String text = message;
				activity.handler.post(new Runnable() {
					public void run() {
						Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	}
}
