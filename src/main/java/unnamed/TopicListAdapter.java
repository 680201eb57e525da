/*
 * Adapts a list of gallery items to rows of the gallery_item layout. getView sizes each picture to
 * the full screen width and half that height. The public static itemView does the binding for any
 * given size and reuses the row it is handed when there is one.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListFullView;

/** The rows of a full list of topics: each its picture, title and summary. */
public final class TopicListAdapter extends BaseAdapter {
	/**
	 * A raw list; each element is cast to GalleryItem when its row is drawn.
	 */
	ArrayList items;
	private final BaseActivity activity;

	/**
	 * Only the context is kept, and it must be a BaseActivity, because rows need its image loader,
	 * default image and screen width.
	 */
	TopicListAdapter(CListFullView view, Context context, ViewGroup group, ArrayList items) {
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
		return itemView(activity, convertView, parent, (GalleryItem) items.get(position), activity.screenWidth, activity.screenWidth / 2);
	}

	/** A row that shows the item: its picture at that size, its title and summary as HTML, empty ones hidden. */
	public static View itemView(BaseActivity activity, View row, ViewGroup parent, GalleryItem item, int width, int height) {
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
		}
		ImageView image = (ImageView) row.findViewById(R.id.gallery_image);
		activity.imageLoader.loadImage(activity, Api.getImageUrl(activity, item.imageUrl, width, height), image, activity.defaultImage, width, height, null, 0);
		show((TextView) row.findViewById(R.id.gallery_title), item.title);
		show((TextView) row.findViewById(R.id.gallery_summary), item.summary);
		return row;
	}

	private static void show(TextView view, String html) {
		// An empty text hides its view, so a row without a summary shows only its picture and
		// title; the text is set as HTML either way.
		view.setVisibility(html.length() > 0 ? View.VISIBLE : View.GONE);
		view.setText(Html.fromHtml(html));
	}
}
