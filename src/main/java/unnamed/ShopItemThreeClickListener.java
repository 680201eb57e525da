/*
 * Dispatches the action of the third of the detail's shop items. The list must hold at least three
 * entries, or get(2) throws when the item is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopItemThreeClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopItemThreeClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetail(this.pageView).shopItems.get(2).action, null);
    }
}
