package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

/**
 * Activity result hook on the order detail page that reacts to a single result code.
 */
public final class OrderDetailActivityResultListener implements
		ActivityResultListener {
	final WeShopOrderDetailPage page;

	public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the screens this page opened are acted on; the runnable reloads on result 60235.
		if (requestCode == 60234)
			new Thread(new OrderDetailLaunchRunnable(this, resultCode)).start();
	}
}
