/*
 * Runs on a background thread. It reads both password fields, builds the change-password request
 * URL and sends it. The server's message is posted to the activity handler for display. On success
 * it clears the stored password in the login preference file and finishes the activity; any
 * exception is posted to the handler instead.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client2965108.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	final ChangePasswordClickListener listener;
	ChangePasswordTask(final ChangePasswordClickListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		try {
			String oldpass = listener.oldPassword.getText().toString();
			String newpass = listener.newPassword.getText().toString();
			
			ChangePasswordActivity act = listener.layout.activity;
			
			// Both passwords are URL-encoded so that characters such as & or = cannot break the
			// query string. The common parameters go last.
			String jsonurl = UrlConfig.getBaseUrl(act, "") + "/passport/UserPswEdit." + UrlConfig.pageExtension + "?OldPassWord="
					+ URLEncoder.encode(oldpass) + "&NewPassWord="
					+ URLEncoder.encode(newpass) + UrlConfig.getCommonParams(act);
			String resultjson = HttpRequester.request(act,jsonurl, 0, false, true);
			StatusResponse rbean = new StatusResponse(resultjson);
			String msg = rbean.status.message;
			// The message is posted whether or not the change succeeded, so the user always sees
			// the server's reply.
			ChangePasswordActivity.getHandler(listener.layout.activity).post(new ChangePasswordMessageRunnable(this, msg));
			if(rbean.status.success){
				SharedPreferences.Editor editor = listener.layout.activity.getSharedPreferences("login", 0).edit();
				// Only the saved password is blanked; other login entries are left as they are.
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.finish();
			}
		} catch (final Exception e) {
			ChangePasswordActivity.getHandler(listener.layout.activity).post(
					new ChangePasswordErrorRunnable(this,e));
		}
	}
}
