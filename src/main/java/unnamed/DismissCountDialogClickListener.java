package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class DismissCountDialogClickListener
  implements View.OnClickListener
{
  private CouponDialogClickListener parent;
  
  DismissCountDialogClickListener(CouponDialogClickListener paramCouponDialogClickListener)
  {
    this.parent = paramCouponDialogClickListener;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only hides the dialog for reuse; selectedCount and the changed flag stay as they are.
    WeShopOrderSubmitView.getCouponDialog(this.parent.view).dismiss();
  }
}
