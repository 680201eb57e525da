/*
 * Holds the five text views of one address row, so ReceiverAddressAdapter looks them up once and
 * reuses them through the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {
	TextView nameView;
	TextView phoneView;
	TextView postcodeView;
	TextView defaultView;
	TextView detailView;

	ReceiverAddressViewHolder(final WeShopReceiverAddressMgtView addressMgtView) {
		super();
	}
}
