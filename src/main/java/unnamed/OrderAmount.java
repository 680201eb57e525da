/*
 * Pairs a name with an amount string for the order submit view; the constructor does nothing with
 * its argument.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class OrderAmount {
	public String name;
	public String amount;

	public OrderAmount(WeShopOrderSubmitView weShopOrderSubmitView) {

	}
}
