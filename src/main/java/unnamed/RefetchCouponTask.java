package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class RefetchCouponTask
  implements Runnable
{
  final ReceiverResultListener listener;
  
  RefetchCouponTask(ReceiverResultListener paramReceiverResultListener)
  {
    this.listener = paramReceiverResultListener;
  }

  @Override
  public final void run()
  {
    try {
      // Uses getRefetchCount rather than the dialog's selectedCount. The result goes to
      // RefetchCouponResultTask on the main thread, and failures are logged and told.
      CouponResult result = Api.fetchCoupon(WeShopOrderSubmitView.getActivity(this.listener.view), WeShopOrderSubmitView.getItem(this.listener.view).itemCode, WeShopOrderSubmitView.getRefetchCount(this.listener.view), WeShopOrderSubmitView.getReceiverId(this.listener.view), WeShopOrderSubmitView.getItem(this.listener.view).skuId);
      WeShopOrderSubmitView.getHandler(this.listener.view).post(new RefetchCouponResultTask(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopOrderSubmitView.showNetworkError(this.listener.view);
    }
  }
}
