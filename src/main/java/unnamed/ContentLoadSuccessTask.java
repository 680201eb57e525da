package unnamed;

/** Shows the page that ContentLoadTask has loaded: on the UI thread. */
final class ContentLoadSuccessTask implements Runnable {
	private final ContentLoadTask owner;

	ContentLoadSuccessTask(ContentLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.contentShowView.showPage();
	}
}
