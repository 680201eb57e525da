package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopAroundView;

/**
 * Fetches one page of 10 shops and appends it to the view's list. Callers clear the list first for
 * a fresh search.
 */
public final class AroundLoadTask implements Runnable {
   private WeShopAroundView aroundView;

   public AroundLoadTask(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final void run() {
      // Set before the network call, so scrolling does not start a second load.
      WeShopAroundView.setLoading(this.aroundView, true);
      // The search and the page that the load is for: a new search, by keyword or region, clears the
      // list and starts again at page 1.
      final String keyword = WeShopAroundView.getKeyword(this.aroundView);
      final CityInfo city = WeShopAroundView.getSelectedCity(this.aroundView);
      final int shown = WeShopAroundView.getShops(this.aroundView).size();
      final int page = WeShopAroundView.getPageIndex(this.aroundView);

      try {
         if(WeShopAroundView.getSelectedCity(this.aroundView) != null) {
            WeShopAroundView.setShopResult(this.aroundView, Api.fetchAroundShops(WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getSelectedCity(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPageIndex(this.aroundView), 10));
         } else {
            // City id 0 is sent when no city has been selected.
            WeShopAroundView.setShopResult(this.aroundView, Api.fetchAroundShops(WeShopAroundView.getActivity(this.aroundView), 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPageIndex(this.aroundView), 10));
         }

         if(WeShopAroundView.getShopResult(this.aroundView).status.success) {
            // A missing pager keeps the previous page index and count.
            if(WeShopAroundView.getShopResult(this.aroundView).pager != null) {
               WeShopAroundView.setPageIndex(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).pager.index);
               WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).pager.count);
            }
            if(WeShopAroundView.getShopResult(this.aroundView) != null && WeShopAroundView.getShopResult(this.aroundView).shops.size() > 0) {
               final AroundShopResult result = WeShopAroundView.getShopResult(this.aroundView);
               // Shops are appended on the UI thread, which shows the list, keeping earlier pages in
               // place; a page that a new search has since replaced is dropped, and so is a first page
               // that another load of the same search has already shown.
               WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
                  public final void run() {
                     int index = 0;
                     if(keyword.equals(WeShopAroundView.getKeyword(aroundView)) && city == WeShopAroundView.getSelectedCity(aroundView) && shown == WeShopAroundView.getShops(aroundView).size() && (page > 1 || shown == 0)) {
                        while(index < result.shops.size()) {
                           WeShopAroundView.getShops(aroundView).add(result.shops.get(index));
                           index += 1;
                        }
                     }
                  }
               });
            }
         }

         // Called after both successful and unsuccessful results; an exception ends the load and says the network failed.
         WeShopAroundView.onShopsLoaded(this.aroundView);
      } catch (Exception e) {
         e.printStackTrace();
         WeShopAroundView.setLoading(this.aroundView, false);
         WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
            public final void run() {
               WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getActivity(aroundView).getString(R.string.txt_network_error));
            }
         });
      }

   }
}
