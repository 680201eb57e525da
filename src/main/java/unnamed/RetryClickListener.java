/*
 * Retry button of the grid load error dialog: it shows the grid view's progress dialog again and
 * restarts its load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGridView;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private GridErrorDialogTask dialog;
	
	RetryClickListener(GridErrorDialogTask dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		CListGridView.getProgressDialog(dialog.loader.view).show();
		(new Thread(CListGridView.getLoadTask(dialog.loader.view))).start();
	}
}
