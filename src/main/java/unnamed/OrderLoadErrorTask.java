package unnamed;

import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * an error handling task posted by the order list loader,
 * shows the error message.
 */
final class OrderLoadErrorTask implements Runnable {
    private OrderListLoader loader;
    private Exception error;

    OrderLoadErrorTask(OrderListLoader pLoader, Exception pException) {
        loader = pLoader;
        error = pException;
    }

    /**
     * shows the error message
     * when an error occurred during order list load
     */
    @Override
    public final void run() {
        // Shows the exception's own message, which getMessage returns as null for exceptions
        // created without one.
        WeShopMyOrderView.showMessage(loader.orderView, WeShopMyOrderView.getBaseActivity(loader.orderView),
                error.getMessage());
    }
}
