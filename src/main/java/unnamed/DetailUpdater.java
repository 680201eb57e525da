/*
 * Load callback whose onReload asks CommodityDetailPageView to reload the given view with that
 * view's own activity.
 */
package unnamed;

import cn.zhui.client2965108.view.CommodityDetailPageView;

public final class DetailUpdater implements LoadCallback
{
    private CommodityDetailPageView view;

    public DetailUpdater(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    @Override
    public final void onReload()
    {
        CommodityDetailPageView.reload(view, CommodityDetailPageView.getActivity(view));
    }
}
