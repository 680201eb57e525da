package unnamed;

import android.widget.TextView;

/** The views of the summary row of an order's detail. */
public final class OrderSummaryHolder {
	TextView summaryTitle;
	TextView summarySubtitle;
	TextView summaryContent;
	TextView extraTitle;
	TextView extraContent;

	OrderSummaryHolder(OrderDetailAdapter adapter) {
	}
}
