package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture with its title and summary in the gallery (BannerAdapter). */
final class GalleryItemHolder {
	ImageView image;
	TextView title;
	TextView summary;

	GalleryItemHolder(BannerAdapter adapter, byte unused) {
	}
}
