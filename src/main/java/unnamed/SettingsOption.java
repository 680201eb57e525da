/*
 * Builds the options screen as a vertical column of padded text rows, in this order: logout,
 * switch account, version update and local settings. Switch account is left out when the launching
 * intent's HideAccount extra is true. Each listener gets this layout, which exposes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.OptionListActivity;
import cn.zhui.client2965108.R;

/** The rows of the options screen, each with its listener. */
public final class SettingsOption extends LinearLayout {
	final OptionListActivity activity;

	public SettingsOption(OptionListActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		addRow(R.string.logout, new LogoutClickListener(this));
		if (!activity.getIntent().getBooleanExtra("HideAccount", false)) {
			addRow(R.string.switch_account, new AccountSwitchListener(this));
		}
		addRow(R.string.appversionupdate, new UpdateCheckListener(this));
		addRow(R.string.local_settings, new OpenSettingsListener(this));
	}

	/**
	 * label is a string resource id.
	 */
	private void addRow(int label, View.OnClickListener listener) {
		TextView row = new TextView(activity);
		row.setText(label);
		row.setTextSize(16);
		row.setPadding(32, 32, 32, 32);
		row.setOnClickListener(listener);
		addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
}
