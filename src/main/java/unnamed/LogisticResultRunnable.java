package unnamed;

/** Shows the tracking that a delivery company's query brought, on the UI thread. */
final class LogisticResultRunnable implements Runnable {
	private final LogisticFetchRunnable fetch;
	private final LogisticInfo result;

	LogisticResultRunnable(LogisticFetchRunnable fetch, LogisticInfo result) {
		this.fetch = fetch;
		this.result = result;
	}

	@Override
	public final void run() {
		fetch.parent.view.showTracking(result);
	}
}
