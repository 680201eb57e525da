package unnamed;

import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * shows the status message of an order list response
 * that did not succeed
 */
final class OrderLoadFailureTask implements Runnable {
    private OrderListLoader loader;

    OrderLoadFailureTask(OrderListLoader pParent) {
        loader = pParent;
    }

    /**
     * show the status message of the order list response
     */
    @Override
    public final void run() {
        // Shows the server's status message for an order list response whose status did not
        // succeed.
        WeShopMyOrderView.showMessage(loader.orderView, WeShopMyOrderView.getBaseActivity(loader.orderView),
                WeShopMyOrderView.getOrderResult(loader.orderView).status.message);
    }

}
