/*
 * Click handler that starts LocalSettingsActivity from the activity held by its SettingsOption
 * host.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.LocalSettingsActivity;

//打开本地设置监听器
final class OpenSettingsListener implements View.OnClickListener {
	private SettingsOption host;

	OpenSettingsListener(SettingsOption settingsOption) {
		host = settingsOption;
	}

	@Override
	public final void onClick(View view) {
		// The Intent names its target class, so each click opens that one screen.
		Intent intent = new Intent(host.activity,
				LocalSettingsActivity.class);
		host.activity
				.startActivity(intent);
		return;
	}
}
