/*
 * Caches the single label view of a submit item row; the constructor does nothing with its
 * argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class SubmitItemViewHolder {
	TextView label;

	SubmitItemViewHolder(WeShopOrderSubmitView weShopOrderSubmitView) {

	}
}
