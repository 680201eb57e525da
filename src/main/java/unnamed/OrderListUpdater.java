/*
 * Shows a loaded page of orders: hides the loading view, appends the page's orders to the view's
 * accumulated list, then refreshes the existing adapter or, for page 1, builds an OrderListAdapter
 * over that list and sets it on the list view. The loading flag is cleared at the end in every
 * case.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * updates the order view
 */
public final class OrderListUpdater implements Runnable {
    private WeShopMyOrderView orderView;

    /**
     * set the order view as its field
     * @param pView the order view
     */
	public OrderListUpdater(WeShopMyOrderView pView) {
	    orderView = pView;
	}

	/**
     * updates the order view
     */
    @Override
    public final void run() {
        WeShopMyOrderView.getLoadingView(orderView).setVisibility(View.GONE);

        // An empty page appends nothing and leaves the adapter untouched.
        if (WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0) {
            for (OrderEntry info : (ArrayList<OrderEntry>) WeShopMyOrderView.getOrderResult(orderView).orders) {
                WeShopMyOrderView.getOrders(orderView).add(info);
            }
            // later pages reuse the existing adapter
            if (WeShopMyOrderView.getPage(orderView) > 1) {
                WeShopMyOrderView.getAdapter(orderView).items = WeShopMyOrderView.getOrders(orderView);
                WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
            } else {
                // Page 1 and below build a fresh adapter over the same list that later pages
                // append to.
                WeShopMyOrderView.setAdapter(orderView, new OrderListAdapter(
                        orderView, WeShopMyOrderView.getBaseActivity(orderView),
                        WeShopMyOrderView.getAdapterCallback(orderView),
                        WeShopMyOrderView.getOrders(orderView)));
                WeShopMyOrderView.getListView(orderView).setAdapter(
                        WeShopMyOrderView.getAdapter(orderView));
            }
        }
        WeShopMyOrderView.setLoading(orderView, false);
    }

}
