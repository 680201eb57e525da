/*
 * A click starts a thread that sends the username-edit request built from the two fields, then
 * toasts the server's message or a network error on the UI thread; a successful change also
 * finishes the activity. The layout argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client2965108.ChangeUsernameActivity;
import cn.zhui.client2965108.R;

import java.net.URLEncoder;

/**
 * Sends the new username with the password to the server on a new thread; its message shows, and
 * success closes the screen.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private final ChangeUsernameActivity activity;
	private final EditText username, password;

	ChangeUsernameClickListener(final ChangeUsernameLayout layout, final ChangeUsernameActivity activity,
			final EditText username, final EditText password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onClick(View v) {
		// The request runs off the UI thread. Each click starts another thread, so repeated clicks
		// send repeated requests.
		new Thread(this).start();
	}

	@Override
	public void run() {
		String message;
		try {
			String jsonurl = UrlConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.pageExtension + "?UserName="
					+ URLEncoder.encode(username.getText().toString()) + "&PassWord="
					+ URLEncoder.encode(password.getText().toString()) + UrlConfig.getCommonParams(activity);
			StatusResponse rbean = new StatusResponse(HttpRequester.request(activity, jsonurl, 0, false, true));
			message = rbean.status.message;
			if (rbean.status.success) {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If building, sending or parsing the request throws, the network-error text is shown
			// instead of a server message.
			message = activity.getString(R.string.network_error);
		}
		// A final copy lets the anonymous Runnable capture the message.
		final String shown = message;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
