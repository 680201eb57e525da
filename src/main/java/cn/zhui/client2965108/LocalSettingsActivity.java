/*
 * Builds the local settings screen from its preference XML, gives each of five preferences a
 * change listener that gets this activity and that preference, and fills every summary from the
 * value stored now. The two check boxes show open or close, the interval shows its display name,
 * and the start and end hours show the stored hour followed by the o'clock word.
 */
package cn.zhui.client2965108;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import java.util.Arrays;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/** The settings kept on the phone: the background check, its interval and quiet hours, vibrate. */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Parallel arrays from resources: the name at index i is the one shown for the value at index
	 * i.
	 */
	public String[] intervalValues;
	public String[] intervalNames;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalNames = getResources().getStringArray(R.array.interval_names);
		CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
		background.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, background));
		background.setSummary(background.isChecked() ? R.string.open : R.string.close);
		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
		// Looks up the stored value's position among intervalValues and shows the name at that
		// position, so a stored value at index 2 shows intervalNames[2]; a value not in the array
		// gives -1, and indexing with it throws ArrayIndexOutOfBoundsException.
		interval.setSummary(intervalNames[Arrays.asList(intervalValues).indexOf(interval.getValue())]);
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		// The stored hour and the o'clock string are joined as they are, so a stored 22 shows as
		// 22 directly followed by that string.
		start.setSummary(start.getValue() + getString(R.string.oclock));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		end.setSummary(end.getValue() + getString(R.string.oclock));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		vibrate.setSummary(vibrate.isChecked() ? R.string.open : R.string.close);
	}
}
