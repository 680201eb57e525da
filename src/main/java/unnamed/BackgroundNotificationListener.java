/*
 * Reacts to the background-notification checkbox. Turning it on starts a background service and
 * turning it off stops one. The service is chosen by comparing the http string resource with
 * "http" or "socket". The checkbox summary is then updated and the choice is saved under
 * bgnotification in the shared preference file.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2965108.CheckNewService;
import cn.zhui.client2965108.LocalSettingsActivity;
import cn.zhui.client2965108.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference checkBoxPreference;
	public BackgroundNotificationListener(final LocalSettingsActivity activity,final CheckBoxPreference checkBoxPreference){
		this.activity = activity;
		this.checkBoxPreference = checkBoxPreference;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		SharedPreferences.Editor edit = activity.getSharedPreferences("cn.zhui.client2965108_preferences", 0).edit();
		// newValue is cast to Boolean, so this listener only fits a CheckBoxPreference. The two
		// resource checks are independent: any value other than http or socket starts or stops no
		// service but still saves the flag.
		if((Boolean) newValue){
			if(activity.getString(R.string.http).equals("http"))
				activity.startService(new Intent(activity,CheckNewService.class));
			if(activity.getString(R.string.http).equals("socket"))
				activity.startService(new Intent(activity,TuisongService.class));
			checkBoxPreference.setSummary(activity.getString(R.string.open));
			edit.putBoolean("bgnotification", true);
			edit.commit();
		} else {
			if(activity.getString(R.string.http).equals("http"))
				activity.stopService(new Intent(activity,CheckNewService.class));
			if(activity.getString(R.string.http).equals("socket"))
				activity.stopService(new Intent(activity,TuisongService.class));
			checkBoxPreference.setSummary(activity.getString(R.string.close));
			edit.putBoolean("bgnotification", false);
			edit.commit();
		}
		// Returning true lets the checkbox accept and show the new value.
		return true;
	}	

}
