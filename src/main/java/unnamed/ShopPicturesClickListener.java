/*
 * Starts the base activity with the detail's pictures under the "Pictures" extra and a new action
 * item of type 200002 under "ActionItem". The started activity therefore receives both the
 * pictures and the action item to act on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopPicturesClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopPicturesClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getDetail(this.pageView).pictures);
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200002;
        intent.putExtra("ActionItem", actionItem);
        WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
    }
}
