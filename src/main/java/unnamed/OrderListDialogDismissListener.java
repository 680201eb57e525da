package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * the dialog dismiss listener on the order view
 */
public final class OrderListDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * The view argument is ignored. The listener only dismisses the dialog it is attached to.
     */
    public OrderListDialogDismissListener(WeShopMyOrderView view) {
    }

    /**
     * dismiss the dialog when the user click the dismiss button
     */
    @Override
    public final void onClick(DialogInterface pDialog, int pWhich) {
        pDialog.dismiss();
    }
}
