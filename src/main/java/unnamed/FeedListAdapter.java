/*
 * Gives a list one ImageView per thumbnail, each as wide as the screen and half as tall. Each
 * picture is loaded through the activity's image loader. The constructor keeps only the activity
 * and the items list, so rows are read from that shared list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.CListFullView;

/** The rows of a full list of thumbnails: each its picture across the screen. */
public final class FeedListAdapter extends BaseAdapter {
	ArrayList items;
	private final BaseActivity activity;

	FeedListAdapter(CListFullView view, Context context, ViewGroup group, ArrayList items) {
		this.activity = (BaseActivity) context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so the layout params, scale type and picture are set
		// again on every call to show the new position.
		ImageView image = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		int width = activity.screenWidth;
		// Height is half the width with integer division: a 720-pixel screen gives rows of 720 by
		// 360.
		image.setLayoutParams(new AbsListView.LayoutParams(width, width / 2));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The same width and half height go both to Api.getImageUrl and to the loader's scaling,
		// and the default image shows until the picture arrives.
		activity.imageLoader.loadImage(activity, Api.getImageUrl(activity, ((FeedData) items.get(position)).imageUrl, width, width / 2), image,
				activity.defaultImage, width, width / 2, null, 0);
		return image;
	}
}
