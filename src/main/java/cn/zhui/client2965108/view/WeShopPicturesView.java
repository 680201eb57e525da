/*
 * Lays the given picture addresses out in a three-column grid of square, center-cropped images,
 * each loaded through the activity's image loader.
 */
package cn.zhui.client2965108.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import unnamed.Api;

/** The pictures screen (200002): a shop's pictures ("Pictures", their addresses) in a grid of squares. */
public class WeShopPicturesView extends GridView {
	public WeShopPicturesView(final BaseActivity activity, final List<String> pictures) {
		super(activity);
		setNumColumns(3);
		// Each square's side is a third of the screen width, rounded down: 1080 gives 360, and
		// 1000 gives 333.
		final int size = activity.screenWidth / 3;
		setAdapter(new BaseAdapter() {
			public int getCount() {
				return pictures.size();
			}

			public Object getItem(int position) {
				return pictures.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused, and their size, scale and image are set again for the
				// new position.
				ImageView image = convertView == null ? new ImageView(activity) : (ImageView) convertView;
				image.setLayoutParams(new AbsListView.LayoutParams(size, size));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The same side is asked of the image URL and of the loader.
				activity.imageLoader.loadImage(activity, Api.getImageUrl(activity, pictures.get(position), size, size), image, activity.defaultImage, size, size, null, 0);
				return image;
			}
		});
	}
}
