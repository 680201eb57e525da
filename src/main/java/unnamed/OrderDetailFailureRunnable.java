/*
 * Posted through the detail page's handler when the loaded order detail reports an unsuccessful
 * status; shows that status message as an error on the page.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

final class OrderDetailFailureRunnable implements Runnable {
	private OrderDetailLoader outer;

	OrderDetailFailureRunnable(OrderDetailLoader outer) {
		this.outer = outer;
	}

	public final void run() {
		WeShopOrderDetailPage.showError(outer.page, WeShopOrderDetailPage.getActivity(outer.page),
				WeShopOrderDetailPage.getDetail(outer.page).status.message);
	}
}
