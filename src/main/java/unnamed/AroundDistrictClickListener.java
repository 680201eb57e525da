/*
 * Handles a tap on a region: selects it, closes the region dialog, shows its name and reloads the
 * shops on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundDistrictClickListener implements AdapterView.OnItemClickListener {
   private WeShopAroundView aroundView;

   public AroundDistrictClickListener(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      WeShopAroundView.setSelectedCity(this.aroundView, WeShopAroundView.getCities(this.aroundView).get(position));
      WeShopAroundView.getCityDialog().dismiss();
      // The page and the list are reset before the load starts so the load fetches the first page
      // into an empty list.
      WeShopAroundView.setPageIndex(this.aroundView, 1);
      WeShopAroundView.getShops(this.aroundView).clear();
      WeShopAroundView.getCityText(this.aroundView).setText(WeShopAroundView.getSelectedCity(this.aroundView).name);
      (new Thread(WeShopAroundView.getLoadTask(this.aroundView))).start();
   }
}
