package unnamed;

import android.view.View;

/** HTML mode's reload image: loads the page shown again. */
final class HtmlReloadClickListener implements View.OnClickListener {
	private final HtmlModeSetupRunnable parent;

	HtmlReloadClickListener(HtmlModeSetupRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.loader.activity.webView.reload();
	}
}
