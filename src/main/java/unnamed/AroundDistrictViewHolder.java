/*
 * Keeps a region row's name text, stored in the row's tag for reuse.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundDistrictViewHolder {
   TextView nameText;

   public AroundDistrictViewHolder(WeShopAroundView view) {
   }
}
