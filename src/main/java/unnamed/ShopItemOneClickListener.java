/*
 * Dispatches the action of the first of the detail's shop items. The list must hold at least one
 * entry, or get(0) throws when the item is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopItemOneClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopItemOneClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetail(this.pageView).shopItems.get(0).action, null);
    }
}
