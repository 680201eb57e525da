/*
 * Binds a list of GalleryItem objects (cast in getView) to a CListView. Each row is built by
 * TopicListAdapter.itemView with a picture a third by a quarter of the screen width. The
 * package-visible fields let the long-press listeners reach the activity and the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.CListView;

/** The rows of a list page: each item's picture, title and summary; a long press offers to take it out. */
public final class ListPageAdapter extends BaseAdapter {
	final List items;
	final CListView listView;
	final BaseActivity activity;

	public ListPageAdapter(CListView listView, BaseActivity activity, List items) {
		this.listView = listView;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position is the id, so ids change when items are added or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryItem item = (GalleryItem) items.get(position);
		View row = TopicListAdapter.itemView(activity, convertView, parent, item, activity.screenWidth / 3, activity.screenWidth / 4);
		// A new listener is set on every bind, because convertView may be a recycled row of
		// another item.
		row.setOnLongClickListener(new ListItemLongClickListener(this, item));
		return row;
	}
}
