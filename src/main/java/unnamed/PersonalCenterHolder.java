/*
 * Holds the view references of one personal-center row. The fields are package-private so code in
 * this package fills and reads them directly. The constructor ignores its view argument and leaves
 * every field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.component.RoundImageView;
import cn.zhui.client2965108.view.WeShopPersonalCenterView;

public final class PersonalCenterHolder
{
  RoundImageView avatar;
  LinearLayout container;
  TextView countText;
  View divider;
  TextView levelText;
  TextView nameText;
  LayoutImageView photoImage;
  ImageView arrowImage;
  TextView tipText;

  PersonalCenterHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
