/*
 * Holds a WeShopMyOrderView and passes any given order to its showOrder method for display.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopMyOrderView;

public class WeShopOrderHelper {
	public final WeShopMyOrderView view;
	public WeShopOrderHelper(final WeShopMyOrderView view){
		this.view = view;
	}
	public void show(OrderEntry order){
		view.showOrder(order);
	}
}
