package unnamed;

import cn.zhui.client2965108.view.MListView;

public final class ListViewAppendTask implements Runnable {

	private MListView listView;
	
	public ListViewAppendTask(MListView ownner)
	{
		listView = ownner;
	}
	
	@Override
	public final void run() {
		// Pages above 1 append the new items, and page 1 or lower replaces the list.
		if (MListView.d(listView)>1)
		{
			MListView.j(listView).addAll(MListView.e(listView).items);
		}
		else
		{
			MListView.a(listView, MListView.e(listView).items);
		}
		// The first run creates and attaches the adapter. Later runs swap its list and notify.
		if (MListView.k(listView)==null){
			MListView.a(listView, new ListAdapter(listView, MListView.b(listView), MListView.l(listView), MListView.j(listView)));
			MListView.h(listView).setAdapter(MListView.k(listView));
		}else
		{
			MListView.k(listView).items = MListView.j(listView);
			MListView.k(listView).notifyDataSetChanged();
		}
	}
}
