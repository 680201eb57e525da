package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * callback invoked after the user confirmed the dialog,
 * dispatches the second action of the order item
 */
final class PayConfirmListener implements DialogInterface.OnClickListener {
    private SecondActionClickListener parent;
    
    PayConfirmListener(SecondActionClickListener pParent) {
        parent = pParent;
    }

    /**
     * add the missing order parameters and dispatch the second action
     * @param pParent	the confirmation dialog
     * @param pParam	the clicked button
     */
    @Override
    public final void onClick(final DialogInterface pParent, final int pParam) {
        // Assumes at least two actions and one goods entry. Fewer throws
        // IndexOutOfBoundsException. Each parameter is added only when its name is absent, so
        // confirming again does not duplicate it. indexOf is a plain substring test.
        if (parent.orderEntry.actions.get(1).actionParam
                .indexOf("itemid") < 0) {
            parent.orderEntry.actions
                    .get(1)
                    .actionParam
                    += "&itemid="
                            + parent.orderEntry.goods.get(0).itemId;
        }
        if (parent.orderEntry.actions.get(1).actionParam
                .indexOf("OID") < 0) {
            parent.orderEntry.actions
                    .get(1)
                    .actionParam
                    += "&OID="
                            + parent.orderEntry.goods.get(0).orderId;
        }
        if (parent.orderEntry.actions.get(0).actionParam
                .indexOf("toUID") < 0) {
            parent.orderEntry.actions
                    .get(0)
                    .actionParam
                    += "&toUID="
                            + parent.orderEntry.userId;
        }
        parent.orderEntry.actions.get(1).enabled = true;
        // The second action is enabled and then dispatched into the order view's action container.
        ActionDispatcher.dispatchWithFlag(
                parent.adapter.activity, parent.orderEntry.actions.get(1),
                "", null, WeShopMyOrderView.getActionContainer(parent.adapter.orderView));
    }
}
