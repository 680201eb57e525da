/*
 * Requests a page of orders for the logged-in user from Api, passing 20 and the view's current
 * page, and stores the result on the order view. A failed status posts OrderLoadFailureTask to the
 * view's handler, success hands over to onOrdersLoaded, and an exception clears the loading flag
 * and posts OrderLoadErrorTask carrying it.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * an order list loader runs in background thread
 */
public final class OrderListLoader implements Runnable {
    final WeShopMyOrderView orderView;

    /**
     * set order view as its field
     * @param pView the order view to display
     */
    public OrderListLoader(WeShopMyOrderView pView) {
        orderView = pView;
    }

    /**
     * load the order list
     */
    @Override
    public final void run() {
        // Set before the request starts; within this method only the catch below clears it.
        WeShopMyOrderView.setLoading(orderView, true);
        try {
            WeShopMyOrderView.setOrderResult(orderView, Api.loadOrderList(
                    WeShopMyOrderView.getBaseActivity(orderView),
                    WeShopMyOrderView.getBaseActivity(orderView).loginInfo.userId, 20,
                    WeShopMyOrderView.getPage(orderView)));
            if (!WeShopMyOrderView.getOrderResult(orderView).status.success) {
                WeShopMyOrderView.getHandler(orderView).post(
                        new OrderLoadFailureTask(this));
            } else {
                WeShopMyOrderView.onOrdersLoaded(orderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(orderView, false);
            WeShopMyOrderView.getHandler(orderView).post(
                    new OrderLoadErrorTask(this, e));
        }
    }
}
