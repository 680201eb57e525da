/*
 * Starts a new thread that runs the detail page's load task, but only when the result code it was
 * given is 60235; any other code does nothing.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

final class OrderDetailLaunchRunnable implements Runnable {
	private OrderDetailActivityResultListener outer;
	private int resultCode;

	OrderDetailLaunchRunnable(OrderDetailActivityResultListener outer, int resultCode) {
		this.outer = outer;
		this.resultCode = resultCode;
	}

	public final void run() {
		if (resultCode == 60235)
			new Thread(WeShopOrderDetailPage.getLoadTask(outer.page)).start();
	}
}
