package unnamed;

import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * shows the status message when submitting fails
 */
final class CartSubmitErrorTask implements Runnable {
    private CartSubmitTask task;
    private CartSubmitResult result;

    CartSubmitErrorTask(CartSubmitTask pParent, CartSubmitResult pResult) {
        task = pParent;
        result = pResult;
    }

    /**
     * shows the message on submit error
     */
    @Override
    public final void run() {
        // Shows the server's status message for a submit that returned a non-success status.
        WeShopOrderCartView.showMessage(task.parent.listener.cartView,
                WeShopOrderCartView.getBaseActivity(task.parent.listener.cartView),
                result.status.message);
    }
}
