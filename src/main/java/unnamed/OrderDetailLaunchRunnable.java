package unnamed;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

/**
 * Starts the page's load task on a new thread when the stored code matches. Otherwise it does
 * nothing.
 */
final class OrderDetailLaunchRunnable implements Runnable {
	private OrderDetailActivityResultListener outer;
	private int requestCode;

	OrderDetailLaunchRunnable(OrderDetailActivityResultListener outer, int requestCode) {
		this.outer = outer;
		this.requestCode = requestCode;
	}

	public final void run() {
		if (requestCode == 60235)
			new Thread(WeShopOrderDetailPage.getLoadTask(outer.page)).start();
	}
}
