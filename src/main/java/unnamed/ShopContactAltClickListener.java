/*
 * Dispatches the shop's contact action from the detail page's loaded data, but only while the
 * device reports a network connection. Offline taps do nothing and show no message.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopContactAltClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopContactAltClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        if (DisplayUtil.isNetworkConnected(WeShopDetailPageView.getActivity(this.pageView)))
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetail(this.pageView).shop.contactAction, null);
    }
}
