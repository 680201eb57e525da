package cn.zhui.client2965108;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ActionItem;
import unnamed.ActionLaunchTask;

/** The signed-in user's page (WeShopUserInfoView), loaded from the server into this screen. */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.userinfo), null);
		new ActionLaunchTask(this, new ActionItem(), "", -1, null, body, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
	}
}
