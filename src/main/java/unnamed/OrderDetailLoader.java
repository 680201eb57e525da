/*
 * Fetches the order detail for the activity's order id and stores it on the page before checking
 * it. A failed status or a thrown exception is posted to the page's handler as an error runnable.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage page) {
		this.page = page;
	}

	public final void run() {
		try {
			WeShopOrderDetailPage.setDetail(page, Api
					.getOrderDetail(WeShopOrderDetailPage.getActivity(page),
							WeShopOrderDetailPage.getActivity(page).params.orderId));

			// On success updateViews is called on whichever thread runs this loader, not through
			// the handler.
			if (!WeShopOrderDetailPage.getDetail(page).status.success)
				WeShopOrderDetailPage.getHandler(page).post(new OrderDetailFailureRunnable(this));
			else
				page.updateViews();
		} catch (Exception e) {
			e.printStackTrace();

			WeShopOrderDetailPage.getHandler(page).post(new OrderDetailErrorRunnable(this, e));
		}
	}
}
