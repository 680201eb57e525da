/*
 * Applies a finished shop load to the screen: on success it updates paging, attaches or refreshes
 * the shop list adapter, shows the result's notice and clears the loading flag; on failure it
 * shows the status message and clears the flag too.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundLoadResultTask implements Runnable {
   private WeShopAroundView aroundView;

   public AroundLoadResultTask(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   /**
    * It changes views, so Android requires it to run on the UI thread.
    */
   @Override
   public final void run() {
      Api.log("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.aroundView).size());
      if(WeShopAroundView.getShopResult(this.aroundView).status.success) {
         // Without a pager the page index and count keep their previous values.
         if(WeShopAroundView.getShopResult(this.aroundView).pager != null) {
            WeShopAroundView.setPageIndex(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).pager.index);
            WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).pager.count);
         }

         // The adapter is built once, on the first successful load, over the shared shop list;
         // later loads only tell it the list changed.
         if(WeShopAroundView.getShopAdapter(this.aroundView) == null) {
            WeShopAroundView.setShopAdapter(this.aroundView, new AroundShopAdapter(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getAdapterCallback(this.aroundView), WeShopAroundView.getShops(this.aroundView), WeShopAroundView.getShopList(this.aroundView)));
            WeShopAroundView.getShopList(this.aroundView).setAdapter(WeShopAroundView.getShopAdapter(this.aroundView));
         } else {
            WeShopAroundView.getShopAdapter(this.aroundView).notifyDataSetChanged();
         }

         WeShopAroundView.getActivity(this.aroundView).showNotice(WeShopAroundView.getShopResult(this.aroundView).notice);
         WeShopAroundView.setLoading(this.aroundView, false);
      } else {
         WeShopAroundView.showError(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getShopResult(this.aroundView).status.message);
         WeShopAroundView.setLoading(this.aroundView, false);
      }

   }
}
