package cn.zhui.client2965108;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account screens: change username, change password, login and user info. */
public class ManageAccountActivity extends BaseActivity {
	public ListView accountList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		body.addView(new ManageAccountLayout(this, this), -1, -1);
	}
}
