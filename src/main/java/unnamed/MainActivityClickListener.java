package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.main;
import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * when the user clicks on the my order view,
 * jump back to the main activity
 */
public final class MainActivityClickListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;

    public MainActivityClickListener(WeShopMyOrderView view) {
        orderView = view;
    }

    /**
     * jump to the main activity
     * @param pView the clicked view
     */
    @Override
    public final void onClick(View pView) {
        Intent intent = new Intent(WeShopMyOrderView.getBaseActivity(orderView), main.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main instance and finishes the
        // activities above it, instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getBaseActivity(orderView).startActivity(intent);
    }
}
