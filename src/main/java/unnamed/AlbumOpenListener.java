/*
 * Opens AlbumActivity when the detail page's main picture is tapped, and passes the page's picture
 * array plus an isExtends flag of true as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.AlbumActivity;
import cn.zhui.client2965108.view.CommodityDetailPageView;

final class AlbumOpenListener
    implements android.view.View.OnClickListener
{

    AlbumOpenListener(DetailViewUpdater detailviewupdater)
    {
        owner = detailviewupdater;
    }

    public final void onClick(View view)
    {
        // The detail view's activity both builds the intent and starts it, so the album opens on
        // top of that screen.
        Intent intent = new Intent(CommodityDetailPageView.getActivity(owner.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.getPictures(owner.view));
        CommodityDetailPageView.getActivity(owner.view).startActivity(intent);
    }

    private DetailViewUpdater owner;
}
