/*
 * Dispatches an action item of type 200010 whose parameter names the detail's shop by its ID, for
 * example "&shopId=15". It runs on every tap without checking the network.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopIdClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200010;
        actionItem.actionParam = ("&shopId=" + WeShopDetailPageView.getDetail(this.pageView).shop.id);
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), actionItem, null);
    }
}
