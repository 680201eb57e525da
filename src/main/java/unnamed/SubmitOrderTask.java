/*
 * Gathers the order's fields from the view, sends them as query parameters to the submit page, and
 * acts on the parsed result. A successful result that needs payment opens the payment list with
 * the seller uid, trade id and pay types; one that does not opens the buy-ok page. Both pages are
 * started for request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.PaylistActivity;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

/**
 * Submits the order on a worker thread. Server and network errors go through the view's handler,
 * so showError runs on the main thread.
 */
final class SubmitOrderTask
  implements Runnable
{
  final SubmitOrderClickListener listener;
  
  SubmitOrderTask(SubmitOrderClickListener paramSubmitOrderClickListener)
  {
    this.listener = paramSubmitOrderClickListener;
  }

  @Override
  public final void run()
  {
    try {
      if (!WeShopOrderSubmitView.getBuyCommentView(this.listener.view).getText().equals("")) {
        WeShopOrderSubmitView.setBuyComment(this.listener.view, WeShopOrderSubmitView.getBuyCommentView(this.listener.view).getText().toString());
      }
      // A coupon id of -1 leaves couponParam as the view already holds it. Any other id, such as
      // 42, sets it to "&couponId=42".
      if (WeShopOrderSubmitView.getCouponId(this.listener.view) != -1) {
        WeShopOrderSubmitView.setCouponParam(this.listener.view, (Object)("&couponId=" + WeShopOrderSubmitView.getCouponId(this.listener.view)));
      }
      BaseActivity context = WeShopOrderSubmitView.getActivity(this.listener.view);
      // The committed item count is sent; ApplyCouponResultTask updates it only after a successful
      // price fetch.
      int buyCount = WeShopOrderSubmitView.getItem(this.listener.view).count;
      long itemId = WeShopOrderSubmitView.getItem(this.listener.view).itemId;
      long skuId = WeShopOrderSubmitView.getItem(this.listener.view).skuId;
      String buyComment = WeShopOrderSubmitView.getBuyComment(this.listener.view);
      long receiverId = WeShopOrderSubmitView.getReceiverId(this.listener.view);
      String orderIdentity = WeShopOrderSubmitView.getOrder(this.listener.view).orderIdentity;
      String deliverType = WeShopOrderSubmitView.getDeliverType(this.listener.view);
      // Only the comment is URL-encoded. The other values are inserted as they are, and
      // couponParam and the common parameters come last.
      String url = UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderSubmit." + UrlConfig.pageExtension + "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuId + "&BuyComment=" + URLEncoder.encode(buyComment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + "&deliver=" + deliverType + WeShopOrderSubmitView.getCouponParam(this.listener.view) + UrlConfig.getCommonParams(context);
      SubmitResult result = new SubmitResult(HttpClient.request(context, url, 0, true, false));
      // The dialog is closed before branching, so it is already gone in every outcome.
      WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
      if (result.status.success) {
        if (result.needPay) {
          Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view), PaylistActivity.class);
          // The first order item supplies the seller uid, so the order needs at least one item.
          intent.putExtra("toUID", ((OrderItem)WeShopOrderSubmitView.getOrder(this.listener.view).items.get(0)).sellerUid);
          intent.putExtra("TID", result.tid);
          intent.putExtra("PayTypeList", result.payTypes);
          WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
        }
        else {
          Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view), BaseActivity.class);
          ActionItem actionItem = new ActionItem();
          actionItem.type = ActionDispatcher.BUY_OK;
          intent.putExtra("buyok", true);
          // The buy-ok page gets the first item's uid rather than its sellerUid.
          intent.putExtra("toUID", ((OrderItem)WeShopOrderSubmitView.getOrder(this.listener.view).items.get(0)).uid);
          intent.putExtra("ActionItem", actionItem);
          WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
        }
      }
      else
        WeShopOrderSubmitView.getHandler(this.listener.view).post(new SubmitErrorRunnable(this, result));
    }
    catch (Exception e)
    {
      // Exceptions close the dialog, are logged and tell that the network failed.
      WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
      e.printStackTrace();
      WeShopOrderSubmitView.showNetworkError(this.listener.view);
    }
  }
}
