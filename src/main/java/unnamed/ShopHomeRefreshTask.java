/*
 * A Runnable that calls WeShopShopHomeView.refresh on the given view whenever it runs.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {
	private WeShopShopHomeView shopHomeView;

	public ShopHomeRefreshTask(WeShopShopHomeView shopHomeView) {
		this.shopHomeView = shopHomeView;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.refresh(shopHomeView);
	}
}
