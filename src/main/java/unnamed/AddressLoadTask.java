/*
 * Fetches the cart's receiver data off the UI thread, after AddressClickListener has shown the
 * progress dialog and started this task, then opens BaseActivity with the RECEIVERS action and
 * that data. Request code 60234 is the code AddressResultListener checks, so the chosen address
 * flows back to the cart. The dialog is dismissed on both the success and the exception path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * sub task running when the user click the address item on a cart
 */
final class AddressLoadTask implements Runnable {
    private AddressClickListener parent;
    
    AddressLoadTask(AddressClickListener pParent) {
        parent = pParent;
    }
    
    /**
     * load the receiver info and jump to the address view
     */
    @Override
    public final void run() {
        try {
            ReceiverInfo receiverInfo = Api.fetchReceiver(
                    (Context) WeShopOrderCartView.getBaseActivity(parent.cartView));
            Intent modify = new Intent(
                    WeShopOrderCartView.getBaseActivity(parent.cartView),
                    BaseActivity.class);
            ActionItem ai = new ActionItem();
            ai.type = ActionDispatcher.RECEIVERS;
            modify.putExtra("ReceiverInfo", receiverInfo);
            modify.putExtra("ActionItem", ai);
            WeShopOrderCartView.getBaseActivity(parent.cartView).startActivityForResult(
                    modify, 60234);
            WeShopOrderCartView.getProgressDialog(parent.cartView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // Without this dismissal a failed fetch would leave the dialog showing.
            WeShopOrderCartView.getProgressDialog(parent.cartView).dismiss();
        }
    }
}
