package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture with its title and summary in the gallery (BannerAdapter). */
final class ItemHolder2 {
	ImageView image;
	TextView title;
	TextView summary;

	ItemHolder2(BannerAdapter adapter, byte unused) {
	}
}
