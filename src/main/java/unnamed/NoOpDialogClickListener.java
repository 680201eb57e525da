/*
 * Dialog button handler whose click does nothing; the view passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopLoginView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	
	public NoOpDialogClickListener(WeShopLoginView view) {

	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
