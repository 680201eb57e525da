/*
 * Pairs the two items that ShopHomeAdapter shows side by side in one row.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopShopHomeView;

public final class ShopHomeRow {
	public ShopItemInfo leftItem;
	public ShopItemInfo rightItem;

	public ShopHomeRow(final WeShopShopHomeView view) {
		super();
	}
}
