/*
 * Shows an exception's message as a long toast in the spinner listener's ActionView activity. It
 * is posted to the view's handler, so the toast is made on that handler's thread rather than the
 * worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.ActionView;

final class ToastExceptionRunnable implements Runnable{

	private Exception exception;
	private ActionViewSpinnerListener owner;

	ToastExceptionRunnable(ActionViewSpinnerListener actionViewSpinnerListener, Exception e) {
		this.owner = actionViewSpinnerListener;
		this.exception = e;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(owner.view), exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
