/*
 * Tracks the value picked on the count dialog's range control and stores it as the view's selected
 * count.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class RangeChangeListener
  implements OnRangeChangeListener
{
  private CountDialogClickListener parent;
  
  RangeChangeListener(CountDialogClickListener paramCountDialogClickListener)
  {
    this.parent = paramCountDialogClickListener;
  }

  @Override
  public final void onRangeChange(int value)
  {
    // Once set here, the flag stays set even if the value moves back, so ConfirmRangeClickListener
    // still requests prices.
    if (value != WeShopOrderSubmitView.getSelectedCount(this.parent.view)) {
      WeShopOrderSubmitView.setCountChanged(this.parent.view, true);
    }
    WeShopOrderSubmitView.setSelectedCount(this.parent.view, value);
    // Values above maxCount are still stored; the toast only warns.
    if (value > WeShopOrderSubmitView.getItem(this.parent.view).maxCount)
      Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.view), WeShopOrderSubmitView.getActivity(this.parent.view).getString(R.string.count_too_many), Toast.LENGTH_SHORT).show();
  }
}
