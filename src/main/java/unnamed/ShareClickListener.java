/*
 * Opens ShareActivity for the detail page, passing the view's action item, the goods title and the
 * first goods picture as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.ShareActivity;
import cn.zhui.client2965108.view.CommodityDetailPageView;

final class ShareClickListener
    implements android.view.View.OnClickListener
{

    ShareClickListener(DetailViewUpdater detailviewupdater)
    {
        owner = detailviewupdater;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(owner.view), ShareActivity.class);
        intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(owner.view));
        intent.putExtra("Title", owner.data.goods.title);
        // An empty picture array sends an empty ImageURL instead of failing on index 0.
        String image = "";
        if(owner.data.goods.pictures.length > 0)
            image = owner.data.goods.pictures[0];
        intent.putExtra("ImageURL", image);
        CommodityDetailPageView.getActivity(owner.view).startActivity(intent);
    }

    private DetailViewUpdater owner;
}
