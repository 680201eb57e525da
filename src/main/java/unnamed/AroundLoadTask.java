package unnamed;

import cn.zhui.client2965108.BaseActivity;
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
      int index = 0;
      // Set before the network call, so scrolling does not start a second load.
      WeShopAroundView.setLoading(this.aroundView, true);

      try {
         if(WeShopAroundView.getSelectedCity(this.aroundView) != null) {
            WeShopAroundView view = this.aroundView;
            BaseActivity activity = WeShopAroundView.getActivity(this.aroundView);
            String url = WeShopAroundView.getActionItem(this.aroundView).actionParam;
            WeShopAroundView.setShopResult(view, Api.fetchAroundShops(activity, WeShopAroundView.getSelectedCity(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPageIndex(this.aroundView), 10));
         } else {
            WeShopAroundView view = this.aroundView;
            BaseActivity activity = WeShopAroundView.getActivity(this.aroundView);
            String url = WeShopAroundView.getActionItem(this.aroundView).actionParam;
            // City id 0 is sent when no city has been selected.
            WeShopAroundView.setShopResult(view, Api.fetchAroundShops(activity, 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPageIndex(this.aroundView), 10));
         }

         if(WeShopAroundView.getShopResult(this.aroundView).status.success) {
            // On success the pager is read without a null check.
            WeShopAroundView.setPageIndex(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).pager.index);
            WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).pager.count);
            if(WeShopAroundView.getShopResult(this.aroundView) != null && WeShopAroundView.getShopResult(this.aroundView).shops.size() > 0) {
               // Shops are appended, keeping earlier pages in place.
               while(index < WeShopAroundView.getShopResult(this.aroundView).shops.size()) {
                  WeShopAroundView.getShops(this.aroundView).add(WeShopAroundView.getShopResult(this.aroundView).shops.get(index));
                  index += 1;
               }
            }
         }

         // Called after both successful and unsuccessful results, but not after an exception.
         WeShopAroundView.onShopsLoaded(this.aroundView);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
