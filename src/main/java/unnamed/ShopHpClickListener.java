/*
 * Dispatches an action item of type 200009 whose parameter is built from the shop's linkedHpUid,
 * for example "&hpUid=42". No network check happens before the dispatch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopHpClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopHpClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(this.pageView).shop.linkedHpUid);
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), actionItem, null);
    }
}
