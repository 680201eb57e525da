/*
 * Handles a tap on a photo row built by PersonalCenterAdapter, running the row's item action
 * through the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopPersonalCenterView;

final class PersonalCenterPhotoRowClickListener
  implements View.OnClickListener
{
  /**
   * Only the adapter's activity and centerView are read, at tap time.
   */
  private PersonalCenterAdapter outer;
  private ShopItemInfo item;

  PersonalCenterPhotoRowClickListener(PersonalCenterAdapter paramPersonalCenterAdapter, ShopItemInfo paramShopItemInfo)
  {
    this.outer = paramPersonalCenterAdapter;
    this.item = paramShopItemInfo;
  }

  /**
   * Runs the item's action, then marks the center view as needing a refresh.
   */
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.outer.activity, this.item.action, null);
    WeShopPersonalCenterView.setNeedsRefresh(this.outer.centerView, true);
  }
}
