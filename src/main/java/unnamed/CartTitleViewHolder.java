/*
 * Caches the subtitle text view of a cart subtitle row; the constructor does nothing with its
 * argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopOrderCartView;

public final class CartTitleViewHolder {
	TextView textView;

	CartTitleViewHolder(WeShopOrderCartView weShopOrderCartView) {
		
	}
}
