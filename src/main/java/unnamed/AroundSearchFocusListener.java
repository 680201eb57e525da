/*
 * When the search box is clicked it shows the cursor and removes the hint and search icon, undoing
 * what the scroll and editor listeners set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundSearchFocusListener implements View.OnClickListener {
   private WeShopAroundView aroundView;

   public AroundSearchFocusListener(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final void onClick(View view) {
      WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(true);
      WeShopAroundView.getSearchInput(this.aroundView).setHint(null);
      WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.GONE);
   }
}
