package unnamed;

import cn.zhui.client2965108.view.WeShopMessageHistroyListView;

/** Fetches the conversation of the history view and has it shown on the UI thread. */
final class HistoryLoadTask implements Runnable {
	private final HistoryListLoader loader;

	HistoryLoadTask(HistoryListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		try {
			final MessageHistory history = Api.getMessageHistory(WeShopMessageHistroyListView.getActivity(loader.view),
					WeShopMessageHistroyListView.getActionItem(loader.view).actionParam);
			WeShopMessageHistroyListView.getActivity(loader.view).runOnUiThread(new Runnable() {
				public void run() {
					loader.view.showHistory(history);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
