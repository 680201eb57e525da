/*
 * Closes the dialog whichever button is pressed; neither the button nor the around view changes
 * what happens.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundDialogDismissListener implements DialogInterface.OnClickListener {
   public AroundDialogDismissListener(WeShopAroundView aroundView) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
