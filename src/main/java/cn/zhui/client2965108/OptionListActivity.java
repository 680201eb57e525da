package cn.zhui.client2965108;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import unnamed.LoadingDialog;
import unnamed.SettingsOption;

/** The options: logout, switch account, update check and local settings. */
public class OptionListActivity extends BaseActivity {
	public final Handler handler = new Handler(Looper.getMainLooper());
	/** Opened from the user info screen, which closes itself after a logout. */
	public boolean isFromUserInfo;
	private Dialog progressDialog;

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		progressDialog = LoadingDialog.create(this);
		body.addView(new SettingsOption(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setHeaderTitle(getString(R.string.app_menu_setting), null);
	}
}
