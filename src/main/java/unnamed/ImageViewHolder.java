package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ImageListAdapter row. */
final class ImageViewHolder {
	ImageView image;
	TextView title;

	ImageViewHolder(ImageListAdapter adapter, byte unused) {
	}
}
