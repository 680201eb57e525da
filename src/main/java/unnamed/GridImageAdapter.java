/*
 * Fills a grid with square image cells, one per GalleryItem in the grid view's gallery list, each
 * sized to the view's cell size and loaded through the activity's image loader. A click on a cell
 * goes to GridImageClickListener with that item. When later pages arrive, GridRefreshTask replaces
 * the items field and notifies the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.MyGridImageView;
import cn.zhui.client2965108.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
	ArrayList items;

	BaseActivity activity;
	
	private CListGridView view;

	GridImageAdapter(CListGridView view, BaseActivity host) {
		this.view = view;
		items = CListGridView.getGalleryItems(view);
		activity = host;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View v, ViewGroup parent) {
		MyGridImageView image = null;
		GalleryItem item = (GalleryItem) this.items.get(position);

		// The null check on the item happens only when no cell is recycled.
		if (v == null) {
			if (item == null)
				return image;
			image = new MyGridImageView(activity, true);
			image.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(view), CListGridView.getCellSize(view)));

			image.setAdjustViewBounds(false);
		} else {
			image = (MyGridImageView) v;
		}

		// Width and height are both the cell size, matching the square layout set on new cells.
		String str = Api.getImageUrl(activity, item.imageUrl, CListGridView.getCellSize(view), CListGridView.getCellSize(view));
		activity.imageLoader.loadImage(activity, str, image, activity.defaultImage, CListGridView.getCellSize(view), CListGridView.getCellSize(view), null, 0);

		image.setClickable(true);
		image.setOnClickListener(new GridImageClickListener(this, item));
		return image;
	}
}
