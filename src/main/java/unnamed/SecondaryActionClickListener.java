/*
 * Click handler for the link row, which dispatches the link action stored on the detail view, read
 * at click time, with the updater's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class SecondaryActionClickListener
    implements android.view.View.OnClickListener
{

    SecondaryActionClickListener(DetailViewUpdater detailviewupdater)
    {
        owner = detailviewupdater;
    }

    public final void onClick(View view)
    {
        ActionDispatcher.dispatch(owner.activity, CommodityDetailPageView.getLinkAction(owner.view), null);
    }

    private DetailViewUpdater owner;
}
