/*
 * Reacts to the shop list's scrolling: while scrolling it hides the search cursor, restoring the
 * hint when the box is empty, and at the end of the list it loads the next page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundScrollListener implements ScrollListener {
   private WeShopAroundView aroundView;

   public AroundScrollListener(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      Api.log("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getAdapterCallback(this.aroundView).getScrollState());
      if(WeShopAroundView.getAdapterCallback(this.aroundView).getScrollState() > 0) {
         WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
         if(WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals("")) {
            WeShopAroundView.getSearchInput(this.aroundView).setHint(2131165702);
            WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
         }
      }

      // Load the next page once the end of the list is reached
      if(visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != WeShopAroundView.getLastVisibleItem(this.aroundView)) {
         // Recording the first visible item makes repeated scroll events at the same position load
         // once; e.g. total 20, visible 8 and first 12 trigger, and then first 12 again does not.
         WeShopAroundView.setLastVisibleItem(this.aroundView, firstVisibleItem);
         if(WeShopAroundView.getPageIndex(this.aroundView) < WeShopAroundView.getPageCount(this.aroundView)) {
            // A scroll skipped because a load is running is not retried until the first visible
            // item changes.
            if(!WeShopAroundView.isLoading(this.aroundView)) {
               WeShopAroundView.setRefreshing(this.aroundView, false);
               WeShopAroundView.incrementPage(this.aroundView);
               (new Thread(WeShopAroundView.getLoadTask(this.aroundView))).start();
            }

         }
      }
   }
}
