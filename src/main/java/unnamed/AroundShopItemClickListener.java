/*
 * Opens the detail of the tapped shop by running a detail task with an action item of type 281 and
 * the id of the shop at that position in the screen's shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {
   private WeShopAroundView aroundView;

   public AroundShopItemClickListener(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      ActionItem item = new ActionItem();
      item.type = 281;
      (new ShopDetailTask(WeShopAroundView.getActivity(this.aroundView), item, 1, WeShopAroundView.getShops(this.aroundView).get(position).id, null, null, null)).execute();
   }
}
