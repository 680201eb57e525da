package unnamed;

import cn.zhui.client2965108.view.MListView;

/**
 * Runs only MListView.loadPage on the list view.
 */
public final class ListViewInitTask implements Runnable {

	private MListView listView;
	
	public ListViewInitTask(MListView owner)
	{
		listView = owner;
	}
	
	@Override
	public final void run() {
		MListView.loadPage(listView);
	}
}
