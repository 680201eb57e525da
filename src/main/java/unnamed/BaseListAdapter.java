package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;

/**
 * An adapter over a page's list: each subclass keeps the screen, the list's scroll callback and
 * the rows that it is given, and builds its rows in createItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	public BaseListAdapter(BaseActivity activity, AdapterCallback callback, List list) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
