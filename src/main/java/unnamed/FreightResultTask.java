/*
 * Applies a freight response to the cart: each item line gets its price and spec text from the
 * quote matched by quantity, the list adapter is refreshed, the freight value is taken from the
 * quotes and the total text is recomputed. A failed status only shows the server message and
 * leaves items and total unchanged.
 */
package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopOrderCartView;

import java.util.ArrayList;

final class FreightResultTask implements Runnable {
    private FreightCalcTask parent;
    private FreightResponse response;

    FreightResultTask(FreightCalcTask pParent, FreightResponse pResponse) {
        parent = pParent;
        response = pResponse;
    }

    /**
     * retrieve and update the freight amount after calculating the fee
     */
    @Override
    public final void run() {
        if (response.status.success) {
            for (int i = 0; i < parent.parent.cartView.itemInfos.size(); i++) {
                // Only the first CartItemInfo of each inner list is read and updated.
                CartItemInfo item = (CartItemInfo) ((ArrayList) parent.parent.cartView.itemInfos
                        .get(i)).get(0);
                for (int j = 0; j < response.freightItems.size(); j++) {
                    // A quote applies to an item when their quantity fields are equal; when
                    // several quotes match they are applied in order, so the last one wins.
                    if (item.quantity == ((FreightItem) response.freightItems
                            .get(j)).quantity) {
                        switch (((FreightItem) response.freightItems
                                .get(j)).quote.code) {
                        // Codes -1 and 0 show the fixed cart price label with the quote message as
                        // spec; code 1 shows the message as price and the fee text as spec; other
                        // codes change nothing.
                        case -1:
                        case 0:
                            item.price = WeShopOrderCartView
                                    .getBaseActivity(parent.parent.cartView)
                                    .getResources().getString(
                                            R.string.txt_cart_price);
                            item.spec = ((FreightItem) response.freightItems
                                    .get(j)).quote.message;
                            break;
                        case 1:
                            item.price = ((FreightItem) response.freightItems
                                    .get(j)).quote.message;
                            item.spec = ((FreightItem) response.freightItems
                                    .get(j)).quote.fee.text();
                        default:
                            break;
                        }
                    }
                }
            }
            WeShopOrderCartView.getAdapter(parent.parent.cartView)
                    .notifyDataSetChanged();

            for (int i = 0; i < response.freightItems.size(); i++) {
                FreightQuote quote = ((FreightItem) response.freightItems
                        .get(i)).quote;
                // Only quotes with a positive code and a non-empty fee amount set the freight;
                // each one overwrites the previous, so the last such quote counts, and with none
                // the earlier freight stays.
                if (quote.code > 0 && quote.fee != null) {
                    if (quote.fee.amount != null
                            && !quote.fee.amount.equals("")) {
                        WeShopOrderCartView.setFreight(parent.parent.cartView, Double
                                .parseDouble(quote.fee.amount));
                    }
                }
            }
            // The total is goods total minus discount plus freight to two decimals, e.g. 100.0 -
            // 10.0 + 8.5 gives "98.50" after the label.
            WeShopOrderCartView.getTotalText(parent.parent.cartView)
                    .setText(
                            WeShopOrderCartView
                                    .getTotalLabel(parent.parent.cartView)
                                    + String.format(
                                            "%.2f",
                                            WeShopOrderCartView
                                                    .getGoodsTotal(parent.parent.cartView)
                                                    - WeShopOrderCartView
                                                            .getDiscount(parent.parent.cartView)
                                                    + WeShopOrderCartView
                                                            .getFreight(parent.parent.cartView)));
        } else {
            WeShopOrderCartView.showMessage(parent.parent.cartView,
                    WeShopOrderCartView
                            .getBaseActivity(parent.parent.cartView),
                    response.status.message);
        }        
    }  
}
