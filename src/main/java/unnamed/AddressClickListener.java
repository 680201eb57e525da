package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * on click listener for the address on the cart view:
 * loads the receiver info and opens it if the cart has a receiver,
 * otherwise opens the address view to add a new address
 */
public final class AddressClickListener implements View.OnClickListener {
    final WeShopOrderCartView cartView;

    /**
     * set the cart view as its field
     * @param pView	the cart view to handle address event
     */
    public AddressClickListener(WeShopOrderCartView pView) {
        cartView = pView;
    }

    /**
     * jump to the address view
     * @param pView	the clicked view
     */
    @Override
    public final void onClick(View pView) {
        // Shown on both paths. The background load dismisses it itself, and the direct path
        // dismisses it after starting the activity.
        WeShopOrderCartView.getProgressDialog(cartView).show();
        if (WeShopOrderCartView.getCartInfo(cartView).hasReceiver) {
            // When the cart has a receiver, its info is loaded on a new thread before the address
            // view opens.
            new Thread(new AddressLoadTask(this)).start();
        } else {
            Intent modify = new Intent(
                    WeShopOrderCartView.getBaseActivity(cartView),
                    BaseActivity.class);
            // Without a receiver, the address view opens to add a first address, with action code
            // 211 and request code 60234.
            modify.putExtra("IsModify", false);
            modify.putExtra("IsFirst", true);
            ActionItem ai = new ActionItem();
            ai.type = ActionDispatcher.ADD_RECEIVER;
            modify.putExtra("ActionItem", ai);
            WeShopOrderCartView.getBaseActivity(cartView).startActivityForResult(
                    modify, 60234);
            WeShopOrderCartView.getProgressDialog(cartView).dismiss();
        }
    }
}
