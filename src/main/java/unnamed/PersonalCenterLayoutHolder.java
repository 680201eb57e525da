/*
 * Holds the view references of one personal-center layout row. The fields are package-private, and
 * the constructor ignores its argument and leaves every field null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopPersonalCenterView;

public final class PersonalCenterLayoutHolder
{
  LinearLayout bodyLayout;
  LinearLayout headerLayout;
  ImageView imageLeft;
  ImageView imageRight;
  TextView subtitleText;
  TextView titleText;
  TextView valueText;
  TextView extraText;

  PersonalCenterLayoutHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
