/*
 * Plain holder of a cart item's quantity, spec and price text; the constructor does nothing with
 * its argument.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderCartView;

public final class CartItemInfo {
	public int quantity;
	public String spec;
	public String price;

	public CartItemInfo(WeShopOrderCartView weShopOrderCartView) {

	}
}
