/*
 * Keeps the views of one shop row so a recycled row can be filled without finding them again.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2965108.component.RoundImageView;
import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundShopViewHolder {
   RoundImageView icon;
   TextView nameText;
   TextView addressText;
   TextView hoursText;
   TextView discountText;

   public AroundShopViewHolder(WeShopAroundView aroundView) {
   }
}
