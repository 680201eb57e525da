/*
 * Drives the local settings screen from the launcher and the background news check behind it.
 * Preference listeners are called directly, and their effect is read back from the started or
 * stopped service, the preference summary and the default shared preferences file. The service is
 * also run on its own to see that each news item is notified once, and its static quiet-hour rule
 * is checked hour by hour.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@SuppressWarnings("deprecation")
public class LocalSettingsTest extends AppTestCase {

	/**
	 * The package name plus "_preferences" is the file that default shared preferences use, so
	 * this reads what the settings screen saves; 0 is private mode.
	 */
	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client2965108_preferences", 0);
	}

	/** What a tap on the preference does: its listener is asked about the new value. */
	private static boolean change(Preference preference, Object value) {
		// Calling the listener directly skips the preference's own persisting, so any saved value
		// or new summary seen afterwards comes from the listener itself.
		return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
	}

	@Test
	public void settingsStartTheCheckAndShowWhatTheyHold() throws Exception {
		// Each screen is reached by clicking its label on the screen before, and next takes the
		// activity that click started.
		main launcher = launchMain();
		click(launcher, "设置");
		OptionListActivity options = next(launcher);
		click(options, "本地设置");
		LocalSettingsActivity local = next(options);
		CheckBoxPreference background = (CheckBoxPreference) local.findPreference("bgnotification");
		// Switching on must start CheckNewService, show "已开启" and store true; switching off stops
		// that same service.
		assertTrue(change(background, true));
		assertEquals(CheckNewService.class.getName(), shadowOf(local).getNextStartedService().getComponent().getClassName());
		assertEquals("已开启", background.getSummary());
		assertTrue(settings().getBoolean("bgnotification", false));
		change(background, false);
		assertEquals(CheckNewService.class.getName(), shadowOf(local).getNextStoppedService().getComponent().getClassName());
		ListPreference interval = (ListPreference) local.findPreference("interval");
		// The stored value stays in minutes while the summary is in hours: "60" becomes "1小时".
		change(interval, "60");
		assertEquals("1小时", interval.getSummary());
		assertEquals("60", settings().getString("interval", null));
		ListPreference start = (ListPreference) local.findPreference("starttime");
		change(start, "23");
		assertEquals("23点", start.getSummary());
	}

	@Test
	public void backgroundCheckNotifiesEachNewsOnce() throws Exception {
		// Both quiet-hour bounds are set to "0" before the service starts, and the test expects
		// notifications to appear with that setting.
		settings().edit().putString("starttime", "0").putString("endtime", "0").commit();
		CheckNewService service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1).get();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// the newest id is kept once both are shown
		waitFor(() -> shadowOf(manager).size() == 2 && settings().getInt("lastnewsid", 0) == 2);
		// With the stored id at 2, a second check finds nothing newer and posts no notification.
		manager.cancelAll();
		service.check();
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void quietHoursRunFromStartToEndOverMidnight() {
		// The end hour is never quiet, and a start later than the end wraps past midnight: with 22
		// to 7, hours 23 and 3 are quiet while 7 and 12 are not; with 12 to 14, 13 is quiet and 14
		// is not.
		assertTrue(CheckNewService.isQuiet(23, 22, 7));
		assertTrue(CheckNewService.isQuiet(3, 22, 7));
		assertFalse(CheckNewService.isQuiet(7, 22, 7));
		assertFalse(CheckNewService.isQuiet(12, 22, 7));
		assertTrue(CheckNewService.isQuiet(13, 12, 14));
		assertFalse(CheckNewService.isQuiet(14, 12, 14));
	}
}
