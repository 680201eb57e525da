/*
 * Runs the login request on a background thread. It builds the URL from the encoded username and
 * password plus the common parameters, sends it and parses a LoginResponse. On success it stores
 * the login string and username, blanks the saved password, sets RESULT_OK and finishes. A failed
 * status or an exception is posted to the activity handler instead.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.zhui.client2965108.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final LoginClickListener listener;
	private String username;
	private String password;
	LoginTask(final LoginClickListener listener, final String username, final String password){
		this.listener = listener;
		this.username = username;
		this.password = password;
	}
	@Override
	public void run() {
		try {
			LoginActivity act = listener.layout.activity;
			String jsonurl = UrlConfig.getBaseUrl(act, "") + "/passport/UserLogin." + UrlConfig.pageExtension + "?u=" + URLEncoder.encode(username)
					+ "&p=" + URLEncoder.encode(password)
					+ UrlConfig.getCommonParams(act);
			String resultjson = HttpRequester.request(act,jsonurl, 0, false, true);
			LoginResponse rbean = new LoginResponse(resultjson);
			if (rbean.status.success) {
				// The login string is kept both in the static UrlConfig field and in the login
				// preference file.
				UrlConfig.loginString = rbean.loginString;
				SharedPreferences.Editor editor = 
					listener.layout.activity
				.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", rbean.loginString);
				editor.putString("username", username);
				// The password is saved as an empty string, so only the login string and username
				// persist.
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.setResult(Activity.RESULT_OK);
				listener.layout.activity.finish();
			} else {
				// The finish and the handler posts are separate branches, so a failed login leaves
				// the screen open to show the error.
				LoginActivity.getHandler(listener.layout.activity).post(
						new LoginFailedRunnable(this,rbean));
			}
		} catch (final Exception e) {
			LoginActivity.getHandler(listener.layout.activity).post(
					new LoginErrorRunnable(this,e));
		}
	}
}
