/*
 * Opens the phone dialer with the shop's phone number when clicked, and does nothing if the number
 * is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2965108.view.WeShopAroundDetailView;

public final class AroundDetailDialListener
  implements View.OnClickListener
{
  private WeShopAroundDetailView view;
  private AroundShopInfo info;

  public AroundDetailDialListener(WeShopAroundDetailView detailView, AroundShopInfo info)
  {
    this.view = detailView;
    this.info = info;
  }

  @Override
  public final void onClick(View clicked)
  {
    if (!this.info.phone.equals(""))
    {
      // The DIAL action only fills the number into the dialer; the user still has to place the
      // call.
      Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.info.phone));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
    }
  }
}
