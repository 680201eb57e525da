/*
 * Opens the dialog in which the buyer picks how many of the item to order. The dialog is built
 * once, on the first click, and kept on the view; later clicks only show it again. The range
 * control reports changes to RangeChangeListener, which updates the view's selected count and
 * changed flag. The OK and cancel buttons both close the dialog, and OK may also refetch prices.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.MyRange;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class CountDialogClickListener
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;
  
  public CountDialogClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  @Override
  public final void onClick(View paramView) {
    // Each click resets the selected count to the item's committed count before the dialog
    // appears.
    WeShopOrderSubmitView.setSelectedCount(this.view, WeShopOrderSubmitView.getItem(this.view).count);
    if (WeShopOrderSubmitView.getCountDialog(this.view) == null)
    {
      WeShopOrderSubmitView.setCountDialog(this.view, new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
      WeShopOrderSubmitView.getCountDialog(this.view).requestWindowFeature(Window.FEATURE_NO_TITLE);
      WeShopOrderSubmitView.getCountDialog(this.view).setCanceledOnTouchOutside(true);
      WeShopOrderSubmitView.getCountDialog(this.view).setContentView(R.layout.count_dialog);
      WeShopOrderSubmitView.getCountDialog(this.view).show();
      ((TextView)WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.count_dialog_max)).setText("" + WeShopOrderSubmitView.getItem(this.view).maxCount);
      new MyRange(WeShopOrderSubmitView.getActivity(this.view));
      MyRange range = (MyRange)WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.count_dialog_range);
      // The range starts at the item's count and is capped at its maxCount, the same maximum shown
      // in the label set just above.
      range.setCount(WeShopOrderSubmitView.getItem(this.view).count);
      range.setMax(WeShopOrderSubmitView.getItem(this.view).maxCount);
      range.setOnChange(new RangeChangeListener(this));
      WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.count_dialog_ok).setOnClickListener(new ConfirmRangeClickListener(this));
      WeShopOrderSubmitView.getCountDialog(this.view).findViewById(R.id.count_dialog_cancel).setOnClickListener(new DismissCountDialogClickListener(this));
    }
    else
    {
      WeShopOrderSubmitView.getCountDialog(this.view).show();
    }
  }
}
