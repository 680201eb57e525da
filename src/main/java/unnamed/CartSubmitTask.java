/*
 * Submits the cart as an order: builds the query from the seller notes, the selected coupons, the
 * receiver id and the order identity, sends it through HttpRequester and routes the parsed
 * CartSubmitResult. Success sets activity result 10009 and opens either the payment list or the
 * buy-ok screen, both with request code 60234; a failed status posts CartSubmitErrorTask to the
 * view's handler; an exception shows a network error. The progress dialog shown by
 * CartSubmitClickListener is dismissed on every path before anything else is shown.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.PaylistActivity;
import cn.zhui.client2965108.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * submits the cart as an order
 */
final class CartSubmitTask implements Runnable {
    final CartSubmitWorker parent;

    CartSubmitTask(CartSubmitWorker pParent) {
        parent = pParent;
    }

    /**
     * submit the order
     */
    @Override
    public final void run() {
        try {
            for (int i = 0; i < parent.listener.cartView.sellerComments.size(); i++) {
                // Only non-empty notes are sent, each as "&sellerComment_<index>=<encoded text>",
                // e.g. index 3 with text "hi" appends "&sellerComment_3=hi"; the pieces accumulate
                // in the view and are read back by getSellerComments below.
                if (!((CartNote) parent.listener.cartView.sellerComments.get(i)).text.equals("")) {
                    WeShopOrderCartView.appendSellerComment(
                            parent.listener.cartView,
                            "&sellerComment_"
                                    + ((CartNote) parent.listener.cartView.sellerComments
                                            .get(i)).index
                                    + "="
                                    + URLEncoder.encode(((CartNote) parent.listener.cartView.sellerComments
                                            .get(i)).text));
                }
            }

            for (int i = 0; i < parent.listener.cartView.couponSelections.size(); i++) {
                // A coupon is sent only when it is selected and its id is not -1; type 2 with id
                // 15 appends "&counponId_2=15".
                if (((CouponSelection) parent.listener.cartView.couponSelections
                        .get(i)).selected
                        && ((CouponSelection) parent.listener.cartView.couponSelections
                                .get(i)).couponId != -1) {
                    WeShopOrderCartView.appendCoupon(parent.listener.cartView,
                            "&counponId_"
                                    + ((CouponSelection) parent.listener.cartView.couponSelections
                                            .get(i)).couponType
                                    + "="
                                    + ((CouponSelection) parent.listener.cartView.couponSelections
                                            .get(i)).couponId);
                }
            }
            BaseActivity context = WeShopOrderCartView.getBaseActivity(
                    parent.listener.cartView);
            String cartId = WeShopOrderCartView
                    .getCartId(parent.listener.cartView);
            String comments = WeShopOrderCartView
                    .getSellerComments(parent.listener.cartView);
            String couponId = WeShopOrderCartView
                    .getCoupons(parent.listener.cartView);
            long receiverId = WeShopOrderCartView
                    .getReceiverId(parent.listener.cartView);
            String orderIdentity = WeShopOrderCartView
                    .getCartInfo(parent.listener.cartView).orderIdentity;
            String apiUrl = UrlConfig.getBaseUrl(context, "");
            
            // The accumulated comment and coupon strings each start with "&", so they join
            // directly after the cart id; a cart with neither sends just CartID, ReceiverId,
            // OrderIdentity and the common parameters.
            String url = apiUrl + "/weshop/order/WsOrderCartSubmit."
                    + UrlConfig.pageExtension
                    + "?CartID=" + cartId + comments
                    + couponId + "&ReceiverId=" + receiverId
                    + "&OrderIdentity=" + orderIdentity
                    + UrlConfig.getCommonParams(context);
            String response = HttpRequester.request(context, url, 0, true, false);
            CartSubmitResult result = new CartSubmitResult(response);
            
            // Dismissed before branching, so every outcome that does not throw closes the dialog
            // once.
            WeShopOrderCartView.getProgressDialog(parent.listener.cartView).dismiss();
            if (result.status.success) {
                Intent intent = new Intent();
                // Result 10009 is set on the cart's activity before the next screen opens,
                // reporting a placed order to the activity that started the cart.
                WeShopOrderCartView.getBaseActivity(parent.listener.cartView).setResult(
                        10009, intent);
                // needsPayment chooses between PaylistActivity, given the trade ids and pay types,
                // and BaseActivity with the BUY_OK action and the buyok flag.
                if (result.needsPayment) {
                    Intent pay = new Intent(WeShopOrderCartView.getBaseActivity(
                            parent.listener.cartView), PaylistActivity.class);
                    pay.putExtra("TIDs", result.tids);
                    pay.putExtra("PayTypeList", result.payTypeList);
                    WeShopOrderCartView.getBaseActivity(parent.listener.cartView)
                            .startActivityForResult(pay, 60234);
                } else {
                    Intent buyok = new Intent(WeShopOrderCartView.getBaseActivity(
                            parent.listener.cartView), BaseActivity.class);
                    ActionItem ai = new ActionItem();
                    ai.type = ActionDispatcher.BUY_OK;
                    buyok.putExtra("buyok", true);
                    buyok.putExtra("ActionItem", ai);
                    WeShopOrderCartView.getBaseActivity(parent.listener.cartView)
                            .startActivityForResult(buyok, 60234);
                }
            } else {
                // The failure message is shown through the view's handler rather than directly
                // from here.
                WeShopOrderCartView.getHandler(parent.listener.cartView).post(
                        new CartSubmitErrorTask(this, result));
            }
        } catch (Exception e) {
            // An exception dismisses the dialog and tells that the network failed.
            WeShopOrderCartView.getProgressDialog(parent.listener.cartView).dismiss();
            e.printStackTrace();
            WeShopOrderCartView.showNetworkError(parent.listener.cartView);
        }
    }
}
