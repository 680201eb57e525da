package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;

/** Tells of a page that the content WebView failed to load. */
final class ErrorPoster implements Runnable {
	private final ContentWebViewClient owner;
	private final String description;

	ErrorPoster(ContentWebViewClient owner, String description) {
		this.owner = owner;
		this.description = description;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.view.context, owner.view.context.getString(R.string.page_error) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
