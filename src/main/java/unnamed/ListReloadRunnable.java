package unnamed;

import cn.zhui.client2965108.view.CListView;

/** Loads the list again from its first page, once a screen it opened has come back. */
final class ListReloadRunnable implements Runnable {
	private final ListActivityResultListener owner;

	ListReloadRunnable(ListActivityResultListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CListView.reload(owner.listView, CListView.getActivity(owner.listView));
	}
}
