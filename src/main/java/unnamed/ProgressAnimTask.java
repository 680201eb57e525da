/*
 * Animates a progress change on a WeShopUserInfoView in whole steps. The execute arguments are the
 * total distance and a signed step size. The background loop publishes one update per step, with a
 * 10 ms pause after each. Each update passes that step's offset to the view.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class ProgressAnimTask extends AsyncTask<Integer, Integer, Void> {

	private WeShopUserInfoView userInfoView;

	public ProgressAnimTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	// Moves by one step offset; on the last step only the remainder is applied
	// so the total is not overshot.
	protected final void onProgressUpdate(Integer... values) {
		// With total 25, step -10 and index 3, remaining is 25 - 30 = -5, so the move is -(10 - 5)
		// = -5. Indexes 1 and 2 leave 15 and 5, so each moves -10.
		int remaining = values[0] - Math.abs(values[1])
				* values[2];
		int step;
		if (values[1] < 0) {
			step = (remaining > 0) ? (values[1])
					: (-(Math.abs(values[1]) - Math.abs(remaining)));
		} else {
			step = (remaining > 0) ? (values[1])
					: (Math.abs(values[1]) - Math.abs(remaining));
		}
		WeShopUserInfoView.setProgress(userInfoView, step);
	}

	private Void publishSteps(Integer... values) {
		// Rounds up: total 25, step 10 gives 2 plus 1 for the remainder, so three updates. A total
		// of 0 publishes none.
		int steps = values[0] / Math.abs(values[1]);
		if (values[0] % Math.abs(values[1]) != 0)
			steps += 1;
		for (int i = 0; i < steps; i++) {
			publishProgress(values[0], values[1], i + 1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected final void onPreExecute() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	protected final Void doInBackground(Integer... values) {
		return publishSteps(values);
	}
}
