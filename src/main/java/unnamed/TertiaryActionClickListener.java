/*
 * Click handler for the extra button, which dispatches the extra action stored on the detail view,
 * read at click time, with the updater's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class TertiaryActionClickListener
    implements android.view.View.OnClickListener
{

    TertiaryActionClickListener(DetailViewUpdater detailviewupdater)
    {
        owner = detailviewupdater;
    }

    public final void onClick(View view)
    {
        ActionDispatcher.dispatch(owner.activity, CommodityDetailPageView.getExtraAction(owner.view), null);
    }

    private DetailViewUpdater owner;
}
