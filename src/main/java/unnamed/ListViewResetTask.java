package unnamed;

import cn.zhui.client2965108.view.MListView;

/**
 * Runs the same single MListView.loadPage call as ListViewInitTask.
 */
public final class ListViewResetTask implements Runnable {

	private MListView listView;
	
	public ListViewResetTask(MListView owner)
	{
		listView = owner;
	}
	
	@Override
	public final void run() {
		MListView.loadPage(listView);
	}
}
