package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab or category row: its label and icon (TabAdapter, CategoryAdapter). */
final class TabHolder {
	TextView label;
	ImageView icon;

	TabHolder(BaseAdapter adapter) {
	}
}
