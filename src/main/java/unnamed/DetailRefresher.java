/*
 * Data callback that, on completion, has the detail view's activity update the page with the page
 * result the view holds.
 */
package unnamed;

import cn.zhui.client2965108.view.CommodityDetailPageView;

public final class DetailRefresher implements DataCallback
{
    private CommodityDetailPageView view;

    public DetailRefresher(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    @Override
    public final void onComplete()
    {
        CommodityDetailPageView.getActivity(view).updatePage(CommodityDetailPageView.getPageResult(view));
    }
}
