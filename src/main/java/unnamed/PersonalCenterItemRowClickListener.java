package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopPersonalCenterView;

final class PersonalCenterItemRowClickListener
  implements View.OnClickListener
{
  private PersonalCenterAdapter outer;
  private ShopItemInfo item;

  PersonalCenterItemRowClickListener(PersonalCenterAdapter paramPersonalCenterAdapter, ShopItemInfo paramShopItemInfo)
  {
    this.outer = paramPersonalCenterAdapter;
    this.item = paramShopItemInfo;
  }

  /**
   * Same as the photo row's listener: dispatches the item's action, then marks the center view for
   * refresh.
   */
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.outer.activity, this.item.action, null);
    WeShopPersonalCenterView.setNeedsRefresh(this.outer.centerView, true);
  }
}
