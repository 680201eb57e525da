package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a row of the image viewer's menu (ItemListAdapter). */
final class ViewerItemHolder {
	ImageView icon;
	TextView label;

	ViewerItemHolder(ItemListAdapter adapter) {
	}
}
