package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.view.CListGridView;

/**
 * Shows the exception message with a retry button and an exit button.
 */
final class GridErrorDialogTask implements Runnable {
	final GridLoadTask loader;
	
	private Exception error;
	
	GridErrorDialogTask(GridLoadTask loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// A failure while building or showing the dialog is swallowed, so no dialog appears.
		try {
	        (new AlertDialog.Builder(CListGridView.getActivity(loader.view)))
	        		.setIcon(0x7f0200a8)
	                .setTitle(0x7f070028)
	                .setMessage(error.getMessage())
	                .setPositiveButton(0x7f070027, new RetryClickListener(this))
	                .setNegativeButton(0x7f070029, new ErrorExitListener(this))
	                .show();
	    } catch (Exception exception) {
	
	    }
	}
}
