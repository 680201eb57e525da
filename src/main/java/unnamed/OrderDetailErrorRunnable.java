/*
 * Posted through the detail page's handler when loading the order detail throws; shows the
 * exception's message as an error on the page, using the page's activity.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

final class OrderDetailErrorRunnable implements Runnable {
	private OrderDetailLoader outer;
	private Exception error;

	OrderDetailErrorRunnable(OrderDetailLoader outer, Exception error) {
		this.outer = outer;
		this.error = error;
	}

	public final void run() {
		WeShopOrderDetailPage.showError(outer.page,
				WeShopOrderDetailPage.getActivity(outer.page), error.getMessage());
	}
}
