package cn.zhui.client2965108;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.Api;
import unnamed.UserInfoResponse;

/** The signed-in user's name and phone, as the server holds them. */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.userinfo), null);
		final TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		body.addView(text, -1, -2);
		new Thread(new Runnable() {
			public void run() {
				String shown;
				try {
					UserInfoResponse info = Api.getUserInfo(UserInfoActivity.this);
					shown = info.status.success ? getString(R.string.userinfo_text, info.userName, info.phone) : info.status.message;
				} catch (Exception e) {
					shown = getString(R.string.network_error);
				}
				final String result = shown;
				runOnUiThread(new Runnable() {
					public void run() {
						text.setText(result);
					}
				});
			}
		}).start();
	}
}
