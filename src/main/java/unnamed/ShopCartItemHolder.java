/*
 * Keeps the views of one cart row; its fields are package-private, so code in this package fills
 * and reads them. The constructor keeps nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopOrderCartView;

public final class ShopCartItemHolder {
   ImageView icon;
   TextView titleText;
   TextView subtitleText;
   TextView priceText;
   TextView distanceText;
   TextView statusText;
   LinearLayout layoutLeft;
   LinearLayout layoutRight;
   TextView tagText;
   TextView extraText;
   ImageView badge;

   ShopCartItemHolder(WeShopOrderCartView cartView) {
   }
}
