/*
 * Animates a move of a given distance in steps; params[0] is the distance and params[1] the signed
 * step. The background loop only publishes one progress value per step. Each update then runs on
 * the UI thread and calls BaseActivity.moveBy with that step's amount. The animating flag is set
 * before the run and cleared after it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client2965108.BaseActivity;

public final class ProgressAsyncTask extends AsyncTask<Integer, Integer, Void> {
	private BaseActivity activity;
	public ProgressAsyncTask(BaseActivity activity){
		this.activity = activity;
	}
	@Override
	protected Void doInBackground(final Integer... params) {
		// number of steps needed to cover the whole distance, rounded up
		int total = params[0] / Math.abs(params[1]);
		if((params[0] % Math.abs(params[1])) != 0){
			total++;
		}
		int count = 0;
		while ( count < total){
			this.publishProgress(params[0], params[1], count+1);
			count++;
		}
		return null;
	}
	@Override
	protected void onPostExecute(final Void result) {
		BaseActivity.setAnimating(activity, false);
		super.onPostExecute(result);
	}
	@Override
	protected void onProgressUpdate(final Integer... values) {
		// Example with distance 10 and step -4: total is 3. At count 3, remaining is 10-12 = -2,
		// so per = -(4-2) = -2. The moves are -4, -4 and -2, which sum to -10.
		int remaining = values[0] - Math.abs(values[1]) * values[2];
		int per = 0;
		if(values[1] < 0){
			per = remaining > 0 ? values[1] : - (Math.abs(values[1]) - Math.abs(remaining));
		} else {
			per = remaining > 0 ? values[1] : Math.abs(values[1]) - Math.abs(remaining);
		}
		BaseActivity.moveBy(activity, per);
	}
	@Override
	protected void onPreExecute() {
		BaseActivity.setAnimating(activity, true);
		// onPreExecute runs on the UI thread, so this raises that thread's priority.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
