package unnamed;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu row, and the screen that its action runs from. */
final class ActionItemHolder {
	ImageView image;
	TextView label;
	Object parent;
	Activity activity;

	ActionItemHolder(MenuItemAdapter adapter) {
		this.parent = adapter.activity;
		this.activity = adapter.activity;
	}
}
