package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class FetchCouponTask
  implements Runnable
{
  final ConfirmRangeClickListener parent;
  
  FetchCouponTask(ConfirmRangeClickListener paramConfirmRangeClickListener)
  {
    this.parent = paramConfirmRangeClickListener;
  }

  @Override
  public final void run()
  {
    try {
      // Prices are requested for the newly selected count, and the result is applied on the main
      // thread. Failures are logged and told, leaving the changed flag set.
      CouponResult result = Api.fetchCoupon(WeShopOrderSubmitView.getActivity(this.parent.parent.view), WeShopOrderSubmitView.getItem(this.parent.parent.view).itemCode, WeShopOrderSubmitView.getSelectedCount(this.parent.parent.view), WeShopOrderSubmitView.getReceiverId(this.parent.parent.view), WeShopOrderSubmitView.getItem(this.parent.parent.view).skuId);
      WeShopOrderSubmitView.getHandler(this.parent.parent.view).post(new ApplyCouponResultTask(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopOrderSubmitView.showNetworkError(this.parent.parent.view);
    }
  }
}
