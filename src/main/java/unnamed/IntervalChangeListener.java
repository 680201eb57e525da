/*
 * Reacts when the user picks a new polling interval. It sets the preference summary to the
 * matching name and saves the value under "interval". It restarts CheckNewService only when
 * R.string.http equals "http".
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2965108.CheckNewService;
import cn.zhui.client2965108.LocalSettingsActivity;
import cn.zhui.client2965108.R;

//更改轮询时间监听器
public final class IntervalChangeListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public IntervalChangeListener(LocalSettingsActivity localsettingsactivity,
			ListPreference intervalPreference) {
		activity = localsettingsactivity;
		preference = intervalPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference1,
			Object obj) {
		// j stops at the first of the three intervalValues entries that equals obj, and the same
		// index picks the summary from intervalNames.
		int j;
		// 查找所选值对应的位置
		for (j = 0; j < 3 && !activity.intervalValues[j].equals(obj); j++) {
		}
		preference.setSummary(activity.intervalNames[j]);
		SharedPreferences.Editor editor = activity
				.getSharedPreferences("cn.zhui.client2965108_preferences", 0)
				.edit();
		editor.putString("interval", (String) obj);
		// commit() writes synchronously, so the value is stored before the service is restarted.
		editor.commit();
		// Stopping the service before starting it makes it start afresh rather than keep its
		// running instance.
		if (activity.getString(R.string.http).equals("http")) {
			activity.stopService(new Intent(activity,
					CheckNewService.class));
			activity.startService(new Intent(activity,
					CheckNewService.class));
		}
		// Returning true lets the preference keep the new value.
		return true;
	}
}
