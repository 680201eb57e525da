/*
 * Requests shop information for the shop's relation key. Only a successful status posts an update
 * carrying the response to the page's UI handler; failed statuses and exceptions leave the page
 * unchanged.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopImageLoader implements Runnable {
    final WeShopDetailPageView pageView;

    public ShopImageLoader(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void run() {
        try {
            ApiResponse response = Api.requestShopInfo(this.pageView.getContext(), WeShopDetailPageView.getDetail(this.pageView).shop.relation.key);
            if (response.status.success)
                WeShopDetailPageView.getUiHandler(this.pageView).post(new ShopImageUpdate(this, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
