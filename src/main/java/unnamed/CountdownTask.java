/*
 * Drives the send-code button through a timed countdown. onPreExecute disables the button on the
 * UI thread, the background loop publishes each remaining second, and onProgressUpdate writes that
 * count into the button label. onPostExecute re-enables the button and restores its normal text.
 * The first element of the params array is the starting count.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
	
	/**
	 * Login view whose send-code button the callbacks update, held for the whole life of the task.
	 */
	private WeShopLoginView view;
	
	CountdownTask(WeShopLoginView view) {
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Object[] params) {		
		return countdown((Integer[])params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);		
		WeShopLoginView.getSendCodeButton(this.view).setText(R.string.send_code);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] integers = (Integer[])values;
		// Replaces every '#' in the countdown string resource with the current count, so a count
		// of 42 shows 42 in place of the marker.
		WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view)
				.getString(R.string.code_countdown)
				.replace("#", String.valueOf(integers[0])));
	}

	@Override
	protected final void onPreExecute() {
		WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
	}

	/**
	 * Counts down from values[0] to 0 inclusive and sleeps one second after each publish, so a
	 * start of 60 gives 61 updates over about 61 seconds; the null it returns is not read by
	 * onPostExecute.
	 */
	private Void countdown(Integer... values) {
		for(int i = values[0]; i >= 0; i--) {
			publishProgress(new Integer[]{i});
			
			try {
				Thread.sleep(1000);
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
}
