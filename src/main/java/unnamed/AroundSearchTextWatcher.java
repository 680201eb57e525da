/*
 * Reloads the unfiltered shop list whenever the search text becomes empty; typing other text
 * starts nothing, as searches run from the keyboard action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundSearchTextWatcher implements TextWatcher {
   private WeShopAroundView aroundView;

   public AroundSearchTextWatcher(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // Reload the unfiltered list when the search text is cleared
      if(text.length() <= 0) {
         // The keyword, page and list are reset before the load thread starts, so it fetches page
         // 1 with no keyword.
         WeShopAroundView.setKeyword(this.aroundView, "");
         WeShopAroundView.setPageIndex(this.aroundView, 1);
         WeShopAroundView.getShops(this.aroundView).clear();
         (new Thread(WeShopAroundView.getLoadTask(this.aroundView))).start();
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }
}
