package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one product row of an order's detail. */
public final class OrderDetailItemHolder {
	ImageView image;
	TextView label;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView quantity;
	TextView firstAction;
	TextView secondAction;

	OrderDetailItemHolder(OrderDetailAdapter adapter) {
	}
}
