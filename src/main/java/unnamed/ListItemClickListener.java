package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.MListView;

/**
 * Passes item.action to ActionDispatcher.dispatch, with the list view's MListView.getActivity as the first argument.
 */
final class ListItemClickListener implements View.OnClickListener {

	ListItemClickListener(ListAdapter owner, ShopItemInfo info)
	{
		adapter = owner;
		item = info;
	}
	
	private ListAdapter adapter;
	private ShopItemInfo item;
	
	@Override
	public final void onClick(View view) {
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView), item.action,null);
	}
}
