package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * the callback triggered when user click an action on cart view
 */
public final class CartActionClickListener implements View.OnClickListener {
    private WeShopOrderCartView cartView;

    /**
     * set the cart view as its field
     * @param pView	the cart view
     */
    public CartActionClickListener(WeShopOrderCartView pView) {
        cartView = pView;
    }

    /**
     * run the cart's action when the user clicked it
     */
    @Override
    public final void onClick(View pView) {
        // Reads the cart info when clicked, so refreshing the cart changes which action a click
        // runs.
        ActionDispatcher.dispatch(WeShopOrderCartView.getBaseActivity(cartView),
                WeShopOrderCartView.getCartInfo(cartView).action,
                null);
    }
}
