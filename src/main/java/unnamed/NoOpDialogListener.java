/*
 * Dialog button handler with an empty body, so pressing the button does only what the dialog does
 * by default.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.BaseActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener{

	public NoOpDialogListener(BaseActivity activity){
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
