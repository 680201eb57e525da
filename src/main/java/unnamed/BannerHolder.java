package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a product card in the gallery (BannerAdapter). */
final class BannerHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView originalPrice;

	BannerHolder(BannerAdapter adapter, byte unused) {
	}
}
