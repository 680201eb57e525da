/*
 * Sends the contact action stored on the detail's shop to the dispatcher, but only when a network
 * connection is present. Without one, the tap is ignored silently.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopContactClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopContactClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        if (DisplayUtil.isNetworkConnected(WeShopDetailPageView.getActivity(this.pageView)))
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetail(this.pageView).shop.contactAction, null);
    }
}
