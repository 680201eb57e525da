package unnamed;

/** Shows why ContentLoadTask failed, offering to retry or to leave the page (ErrorRunnable). */
final class ContentLoadErrorTask implements Runnable {
	private final ErrorRunnable dialog;

	ContentLoadErrorTask(ContentLoadTask owner, Exception error) {
		dialog = new ErrorRunnable(owner, error);
	}

	@Override
	public final void run() {
		dialog.run();
	}
}
