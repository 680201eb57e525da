/*
 * Updates the vibrate checkbox summary to the open or close string, and saves the new boolean
 * under vibrate in the shared preference file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2965108.LocalSettingsActivity;
import cn.zhui.client2965108.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference checkBoxPreference;
	public VibratePreferenceListener(final LocalSettingsActivity activity,final CheckBoxPreference checkBoxPreference){
		this.activity = activity;
		this.checkBoxPreference = checkBoxPreference;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if((Boolean) newValue){
			checkBoxPreference.setSummary(activity.getString(R.string.open));
		} else {
			checkBoxPreference.setSummary(activity.getString(R.string.close));
		}
		SharedPreferences sp = activity.getSharedPreferences("cn.zhui.client2965108_preferences",
				0);
		// commit writes the value at once and blocks until it is stored.
		sp.edit().putBoolean("vibrate", (Boolean) newValue).commit();
		// Returning true lets the checkbox accept the change.
		return true;
	}
}
