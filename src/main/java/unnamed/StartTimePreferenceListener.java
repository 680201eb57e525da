/*
 * Handles a change to the start-time list. It shows the chosen value followed by the oclock string
 * as the summary, and saves the value as a string under starttime in the shared preference file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2965108.LocalSettingsActivity;
import cn.zhui.client2965108.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference listPreference;
	public StartTimePreferenceListener(final LocalSettingsActivity activity,final ListPreference listpreference){
		this.activity = activity;
		this.listPreference = listpreference;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// For a chosen value of 8, the summary becomes 8 followed by the oclock resource text.
		listPreference.setSummary((String) newValue + activity.getString(R.string.oclock));
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client2965108_preferences", 0).edit();
		editor.putString("starttime", (String) newValue);
		editor.commit();
		// Returning true lets the ListPreference keep and show the new value.
		return true;
	}	

}
