/*
 * Dispatches the action of the second of the detail's shop items. The list must hold at least two
 * entries, or get(1) throws when the item is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopItemTwoClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopItemTwoClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetail(this.pageView).shopItems.get(1).action, null);
    }
}
