/*
 * Shows a server error message as a long toast in the spinner listener's ActionView activity,
 * posted through the view's handler from the worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.ActionView;

final class ToastMessageRunnable implements Runnable{

	private String message;
	private ActionViewSpinnerListener owner;

	ToastMessageRunnable(ActionViewSpinnerListener actionViewSpinnerListener, String error) {
		this.owner = actionViewSpinnerListener;
		this.message = error;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(owner.view), message, Toast.LENGTH_LONG).show();
	}
}
