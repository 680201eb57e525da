/*
 * Negative-button handler of the grid load error dialog; it finishes the activity that owns the
 * grid view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener {
	private GridErrorDialogTask dialog;
	
	ErrorExitListener(GridErrorDialogTask dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		CListGridView.getActivity(dialog.loader.view).finish();
	}
}
