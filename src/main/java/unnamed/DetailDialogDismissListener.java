/*
 * Dialog button handler for the order detail page that only dismisses the dialog; the page passed
 * to it is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

public final class DetailDialogDismissListener implements
		DialogInterface.OnClickListener {
	public DetailDialogDismissListener(WeShopOrderDetailPage page) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
