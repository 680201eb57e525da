/*
 * Asks the server for the freight of the cart after AddressResultListener picked a new address,
 * running on the thread that listener starts. The URL combines the cart id, the city of the new
 * address and the receiver id the listener stored on the view just before starting this task; the
 * parsed FreightResponse is handed to FreightResultTask through the view's handler, so the list
 * and total change on that handler's thread.
 */
package unnamed;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * sub task started by address modification
 */
final class FreightCalcTask implements Runnable {
    final AddressResultListener parent;
    private ReceiverAddress receiver;
    
    FreightCalcTask(AddressResultListener pParent, ReceiverAddress pReceiver) {
        parent = pParent;
        receiver = pReceiver;
    }
    
    /**
     * calculate freight amount after the user finished address modification
     * then, update the cart view
     */
    @Override
    public final void run() {
        try {
            BaseActivity context = WeShopOrderCartView
                    .getBaseActivity(parent.cartView);
            String cartId = WeShopOrderCartView
                    .getCartId(parent.cartView);
            // The city comes from the new address itself, not from the view.
            int cityId = receiver.cityId;
            long receiverId = WeShopOrderCartView
                    .getReceiverId(parent.cartView);
            String apiUrl = UrlConfig.getBaseUrl(context, "");
            String url = apiUrl + "/weshop/order/WsOrderCartYunfeiCalculator."
                    + UrlConfig.pageExtension
                    + "?&cartId=" + cartId + "&cityId=" + cityId
                    + "&receiverId=" + receiverId + UrlConfig.getCommonParams(context);
            String response = HttpRequester.request(context, url, 0, true, false);
            FreightResponse freight = new FreightResponse(response);
            WeShopOrderCartView.getHandler(parent.cartView).post(
                    new FreightResultTask(this, freight));
        } catch (Exception e) {
            // Failures are logged and told, and the total keeps its previous freight.
            e.printStackTrace();
            WeShopOrderCartView.showNetworkError(parent.cartView);
        }
    }

}
