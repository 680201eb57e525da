/*
 * Handles a change to the end-time list. It shows the chosen value followed by the oclock string
 * as the summary, and saves the value as a string under endtime in the shared preference file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2965108.LocalSettingsActivity;
import cn.zhui.client2965108.R;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference listPreference;
	public EndTimePreferenceListener(final LocalSettingsActivity activity,final ListPreference listPreference){
		this.activity = activity;
		this.listPreference = listPreference;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// For a chosen value of 22, the summary becomes 22 followed by the oclock resource text.
		listPreference.setSummary((String) newValue + activity.getString(R.string.oclock));
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client2965108_preferences", 0).edit();
		editor.putString("endtime", (String) newValue);
		editor.commit();
		// Returning true lets the ListPreference store and show the new value as well.
		return true;
	}
}
