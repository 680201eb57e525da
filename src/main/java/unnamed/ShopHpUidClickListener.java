/*
 * Dispatches an action item of type 200009 whose parameter carries the shop's own hpUid, for
 * example "&hpUid=7". This is not the linked value, and there is no network check.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopHpUidClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopHpUidClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(this.pageView).shop.hpUid);
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), actionItem, null);
    }
}
