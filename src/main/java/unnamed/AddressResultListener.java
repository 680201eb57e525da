package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopOrderCartView;

/**
 * listens to the activity result from address modification operation
 */
public final class AddressResultListener implements ActivityResultListener {
    final WeShopOrderCartView cartView;

    /**
     * load the cart activity which has been triggered by an address modification
     * @param pView the current cart view
     */
    public AddressResultListener(final WeShopOrderCartView pView) {
        cartView = pView;
    }

    /**
     * listening to the activity result from address modification, shows the
     * returned address on the cart view and recalculates the freight when
     * the selected address changed
     * @param pRequestCode the request code, which should be 60234
     * @param pResultCode result code
     * @param pData the activity data which could be used to derive the user address
     */
    @Override
    public final void onActivityResult(final int pRequestCode,
            final int pResultCode, final Intent pData) {
        // Only request code 60234 with result code 10002 or 10003 is handled, and every other
        // result is ignored.
        if (pRequestCode == 60234) {
            if (pResultCode == 10002
                    || pResultCode == 10003) {
                // pData is used without a null check, so these result codes must come with an
                // intent.
                ReceiverAddress result = (ReceiverAddress) pData
                        .getSerializableExtra("ReceiverInfo");
                // A missing ReceiverInfo extra leaves the view unchanged.
                if (result != null) {
                    WeShopOrderCartView.getAddressText(cartView).setVisibility(View.VISIBLE);
                    WeShopOrderCartView.getPhoneText(cartView).setVisibility(View.VISIBLE);
                    WeShopOrderCartView.getAddAddressView(cartView).setVisibility(View.GONE);
                    // street is preferred, and detail is used only when street is empty. Both must
                    // be non-null. If both are empty the address text keeps its old value but is
                    // made visible.
                    if (!result.address.equals("")) {
                        WeShopOrderCartView.getAddressText(cartView).setText(
                                WeShopOrderCartView
                                .getBaseActivity(cartView).getResources().
                                getString(R.string.txt_shipping_address)
                                + " " + result.receiverName
                                + "  " + result.address);
                    } else if (!result.fullAddress.equals("")) {
                        WeShopOrderCartView.getAddressText(cartView).setText(
                                WeShopOrderCartView
                                .getBaseActivity(cartView).getResources()
                                .getString(R.string.txt_shipping_address)
                                + " " + result.receiverName
                                + "  " + result.fullAddress);
                    }
                    WeShopOrderCartView.getPhoneText(cartView).setText(result.mobileNumber);
                    // The receiver id is stored on every accepted result, even when the address
                    // did not change.
                    WeShopOrderCartView.setReceiverId(cartView, (long) result.id);
                    // Freight is recalculated only when the id differs from the selected one, so
                    // picking the same address again sends no request.
                    if (WeShopOrderCartView.getSelectedAddressId(cartView) != result.id) {
                        WeShopOrderCartView.setSelectedAddressId(cartView, result.id);
                        // Runs on a new thread, and the outcome comes back through the view's
                        // handler.
                        new Thread(new FreightCalcTask(this, result)).start();
                    }
                }
            }
        }

    }

}
