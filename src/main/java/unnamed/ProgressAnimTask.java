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
	protected final void onProgressUpdate(Integer... imgWithOffset) {
		// Example: total 25, step 10, third step gives 25 - 30 = -5, so the update is 10 - 5 = 5.
		int alpha = imgWithOffset[0] - Math.abs(imgWithOffset[1])
				* imgWithOffset[2];
		int currAlpha;
		if (imgWithOffset[1] < 0) {
			currAlpha = (alpha > 0) ? (imgWithOffset[1])
					: (-(Math.abs(imgWithOffset[1]) - Math.abs(alpha)));
		} else {
			currAlpha = (alpha > 0) ? (imgWithOffset[1])
					: (Math.abs(imgWithOffset[1]) - Math.abs(alpha));
		}
		WeShopUserInfoView.setProgress(userInfoView, currAlpha);
	}

	private Void publishSteps(Integer... imgWithOffset) {
		// Arguments are total and signed step; the count rounds up, so 25 and 10 give 3. A zero
		// step throws.
		int steps = imgWithOffset[0] / Math.abs(imgWithOffset[1]);
		if (imgWithOffset[0] % Math.abs(imgWithOffset[1]) != 0)
			steps += 1;
		for (int i = 0; i < steps; i++) {
			publishProgress(imgWithOffset[0], imgWithOffset[1], i + 1);
			try {
				// 10 ms between updates paces the animation.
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

	protected final Void doInBackground(Integer... imgWithOffset) {
		return publishSteps(imgWithOffset);
	}
}
