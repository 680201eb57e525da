package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * listener to response the click event of submit operation
 */
public final class CartSubmitClickListener implements View.OnClickListener {
    final WeShopOrderCartView cartView;
    
    /**
     * set the cart view as its field
     */
    public CartSubmitClickListener(WeShopOrderCartView pView) {
        cartView = pView;
    }
    
    /**
     * start a submit task when the user clicked the submit button
     * @param pView the clicked view
     */
    @Override
    public final void onClick(final View pView) {
        // Submitting needs a receiver. Without one a fixed message is shown and nothing is sent.
        if (WeShopOrderCartView.getCartInfo(cartView).receiver != null) {
            WeShopOrderCartView.getProgressDialog(cartView).show();
            // Posting returns at once. The progress dialog is shown first so that it covers the
            // submit.
            WeShopOrderCartView.getHandler(cartView).post(new CartSubmitWorker(this));
        } else {
            WeShopOrderCartView.showMessage(cartView, WeShopOrderCartView.getBaseActivity(cartView),
                    "请填写收货地址！");
        }
    }
}
