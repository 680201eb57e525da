/*
 * Validates the phone field, and if it passes, sends a verification code request on a new thread.
 * At the same time it starts a 60-second countdown on the send-code button.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
	
	final WeShopLoginView view;
	
	public SendCodeClickListener(WeShopLoginView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Only emptiness and a length of exactly 11 characters are checked; the characters
		// themselves are not.
		if(WeShopLoginView.getPhoneInput(this.view).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_empty, Toast.LENGTH_LONG).show();
		}
		else if(WeShopLoginView.getPhoneInput(this.view).getText().length() != 11) {
			Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_length, Toast.LENGTH_LONG).show();
		}
		else {
			new Thread(new SendPhoneCodeRunnable(this)).start();
			// executeOnExecutor runs the countdown on the thread pool, so it isn't queued behind
			// other tasks on AsyncTask's serial executor.
			new CountdownTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});
		}
	}
}
