/*
 * Shows an alert with the load exception's message on the thread it is posted to. The retry button
 * restarts the grid load, and the OK button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListGridView;

final class GridErrorDialogTask implements Runnable {
	/**
	 * Package-visible so both button listeners can reach the grid view through it.
	 */
	final GridLoadTask loader;
	
	private Exception error;
	
	GridErrorDialogTask(GridLoadTask loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// A failure while building or showing the alert is caught, and then no dialog appears.
		try {
	        (new AlertDialog.Builder(CListGridView.getActivity(loader.view)))
	        		.setIcon(R.drawable.ic_launcher)
	                .setTitle(R.string.app_name)
	                .setMessage(error.getMessage())
	                .setPositiveButton(R.string.retry, new RetryClickListener(this))
	                .setNegativeButton(R.string.ok, new ErrorExitListener(this))
	                .show();
	    } catch (Exception exception) {
	
	    }
	}
}
