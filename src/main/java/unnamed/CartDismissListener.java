package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * dismiss listener for shopping cart
 */
public final class CartDismissListener implements DialogInterface.OnClickListener {

    /**
     * The view argument is ignored. Clicking any button just dismisses the dialog.
     */
    public CartDismissListener(WeShopOrderCartView view) {
    }

    /**
     * dismiss the dialog when the user click the dismiss button
     */
    @Override
    public final void onClick(DialogInterface pDialog, int pItem) {
        pDialog.dismiss();
    }
}
