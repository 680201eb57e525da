/*
 * Copies the loaded shop info into the detail screen's widgets, and does nothing while no info is
 * loaded. Each field is written only when it is non-empty. An empty name or phone falls back to a
 * string resource, and an empty business hours value falls back to a fixed text. Intro, address,
 * web page and remark leave their widgets untouched when empty. As a Runnable it can be posted to
 * the thread that owns the views.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopAroundDetailView;

public final class AroundDetailUpdater
  implements Runnable
{
  private WeShopAroundDetailView view;

  public AroundDetailUpdater(WeShopAroundDetailView detailView)
  {
    this.view = detailView;
  }

  @Override
  public final void run()
  {
    if (WeShopAroundDetailView.getShopInfo(this.view) != null)
    {
      // A name sets both the name text and the screen header; with no name, only the header is
      // set, to a fixed string resource.
      if (!WeShopAroundDetailView.getShopInfo(this.view).name.equals(""))
      {
        WeShopAroundDetailView.getNameText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).name);
        WeShopAroundDetailView.getActivity(this.view).setHeaderTitle(WeShopAroundDetailView.getShopInfo(this.view).name, null);
      }
      else
      {
        WeShopAroundDetailView.getActivity(this.view).setHeaderTitle(WeShopAroundDetailView.getActivity(this.view).getString(2131165703), null);
      }
      // The logo is requested at 70 by 70.
      if (!WeShopAroundDetailView.getShopInfo(this.view).logoUrl.equals(""))
        WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.view), WeShopAroundDetailView.getShopInfo(this.view).logoUrl, WeShopAroundDetailView.getLogoView(this.view), 70, 70, "", 0);
      // The hours line always starts with the same fixed label, followed by either the hours or a
      // fixed fallback text.
      if (!WeShopAroundDetailView.getShopInfo(this.view).businessHours.equals(""))
        WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: " + WeShopAroundDetailView.getShopInfo(this.view).businessHours);
      else
        WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: 暂无");
      if (!WeShopAroundDetailView.getShopInfo(this.view).intro.equals(""))
        WeShopAroundDetailView.getIntroText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).intro);
      if (!WeShopAroundDetailView.getShopInfo(this.view).address.equals(""))
        WeShopAroundDetailView.getAddressText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).address);
      if (!WeShopAroundDetailView.getShopInfo(this.view).phone.equals(""))
        WeShopAroundDetailView.getPhoneText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).phone);
      else
        WeShopAroundDetailView.getPhoneText(this.view).setText(2131165705);
      // A non-empty url is loaded into the embedded web view.
      if (!WeShopAroundDetailView.getShopInfo(this.view).url.equals(""))
        WeShopAroundDetailView.getWebView(this.view).loadUrl(WeShopAroundDetailView.getShopInfo(this.view).url);
      if (!WeShopAroundDetailView.getShopInfo(this.view).remark.equals(""))
        WeShopAroundDetailView.getRemarkText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).remark);
      // Promotion type 1 shows the label with a fixed character on a color resource background.
      // Every other value hides the label with INVISIBLE, which keeps its layout space.
      switch (WeShopAroundDetailView.getShopInfo(this.view).promotionType)
      {
      case 1:
        WeShopAroundDetailView.getDiscountLabel(this.view).setText("折");
        WeShopAroundDetailView.getDiscountLabel(this.view).setBackgroundColor(this.view.getResources().getColor(2131230808));
        break;
      default:
        WeShopAroundDetailView.getDiscountLabel(this.view).setVisibility(View.INVISIBLE);
        break;
      }
    }
  }
}
