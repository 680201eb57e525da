package unnamed;

/** Shows the progress dialog while a link reloads the content page; the load dismisses it. */
final class PageReloadTask implements Runnable {
	private final ContentWebViewClient owner;

	PageReloadTask(ContentWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.view.progressDialog.show();
	}
}
