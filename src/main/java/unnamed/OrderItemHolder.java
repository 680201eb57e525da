/*
 * Holds one order row's views, looked up once by OrderListAdapter and stored as the row's tag so
 * recycled rows skip findViewById; the constructor keeps nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopMyOrderView;

/**
 * order item holder
 */
public final class OrderItemHolder {
    TextView titleText;
    ImageView imageView;
    TextView subtitleText;
    TextView priceText;
    TextView countText;
    TextView quantityText;
    TextView actionTextOne;
    TextView actionTextTwo;

    /**
     * constructor
     */
    OrderItemHolder(WeShopMyOrderView pParent) {
    }
}
