package cn.zhui.client2965108;

import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		body.addView(new ChangeUsernameLayout(this, this), -1, -1);
	}
}
