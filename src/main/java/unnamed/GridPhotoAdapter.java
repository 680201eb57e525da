/*
 * Fills a grid with image cells for the grid view's FeedData list. Each cell is as wide and tall
 * as the view's cell size and shows its image centered. Images are requested by width only, with
 * height 0. A click goes to GridPhotoClickListener, and GridRefreshTask replaces photos and
 * notifies the adapter when later pages arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.MyGridImageView;
import cn.zhui.client2965108.view.CListGridView;

import java.util.ArrayList;

public final class GridPhotoAdapter extends BaseAdapter {
	ArrayList photos;

	private BaseActivity activity;
	
	final CListGridView view;

	GridPhotoAdapter(CListGridView view, BaseActivity host) {
		this.view = view;
		photos = CListGridView.getFeedItems(view);
		activity = host;
	}

	@Override
	public final int getCount() {
		return photos.size();
	}

	@Override
	public final Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView image = null;
		if (convertView == null) {
			FeedData feed = (FeedData) photos.get(position);
			// The null check applies only when no cell is recycled.
			if (feed == null)
				return image;
			image = new MyGridImageView(activity, true);
			image.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(view), CListGridView.getCellSize(view)));
			image.setAdjustViewBounds(false);
			image.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			image = (MyGridImageView) convertView;
		}
		// Read again here because the first read happens only in the branch that builds a fresh
		// cell.
		FeedData feed = (FeedData) photos.get(position);
		String str = Api.getImageUrl(activity, feed.imageUrl, CListGridView.getCellSize(view), 0);
		activity.imageLoader.loadImage(activity, str, image, activity.defaultImage, CListGridView.getCellSize(view), 0, null, 0);

		image.setClickable(true);
		image.setOnClickListener(new GridPhotoClickListener(this, feed));
		return image;
	}
}
