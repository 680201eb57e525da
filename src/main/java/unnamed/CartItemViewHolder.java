/*
 * Caches the row views for the cart adapter. Section rows fill the title, price and quantity
 * fields, item rows fill the rest, and the unused ones stay null, which is how the adapter tells
 * the row kinds apart.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopOrderCartView;

public final class CartItemViewHolder {
	TextView titleView;
	TextView priceView;
	TextView subtitleView;
	EditText editText;
	/**
	 * The watcher now attached to editText, kept so the next bind can remove it before attaching a
	 * new one.
	 */
	CartQuantityWatcher quantityWatcher;
	TextView nameView;
	TextView detailView;
	TextView extraView;
	TextView tagView;
	TextView noteView;
	LinearLayout actionsLayout;
	RelativeLayout promoLayout;
	TextView promoText;
	RelativeLayout promoHeaderLayout;
	TextView promoDetail;
	
	CartItemViewHolder(WeShopOrderCartView weShopOrderCartView) {
		
	}
}
