/*
 * Applies a loaded page to an MListView: page 1 replaces the item list and later pages append to
 * it. The adapter is created on first use and refreshed after that.
 */
package unnamed;

import cn.zhui.client2965108.view.MListView;

public final class ListViewAppendTask implements Runnable {

	private MListView listView;
	
	public ListViewAppendTask(MListView owner)
	{
		listView = owner;
	}
	
	@Override
	public final void run() {
		// A page index above 1 means a continuation, e.g. page 2's items are added after page 1's.
		if (MListView.getPageIndex(listView)>1)
		{
			MListView.getItems(listView).addAll(MListView.getResult(listView).items);
		}
		else
		{
			MListView.setItems(listView, MListView.getResult(listView).items);
		}
		if (MListView.getAdapter(listView)==null){
			MListView.setAdapter(listView, new ListAdapter(listView, MListView.getActivity(listView), MListView.getAdapterCallback(listView), MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		}else
		{
			MListView.getAdapter(listView).items = MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}
}
