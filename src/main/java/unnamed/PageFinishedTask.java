package unnamed;

/** A page of the in-app WebView has finished: its title goes to the title bar. */
final class PageFinishedTask implements Runnable {
	private final WebViewClientImpl owner;

	PageFinishedTask(WebViewClientImpl owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.webView.context.setHeaderTitle(owner.webView.OrgTitle, null);
		owner.webView.onPageShown();
	}
}
