/*
 * Checks the server for news in the background and posts each news item as a notification.
 * onStartCommand starts one loop. Each run, on the main looper, starts a worker thread for check
 * and schedules the next run after the stored interval in minutes. check skips the quiet hours,
 * asks for news after the last id seen, notifies each item and saves the largest id. onDestroy
 * ends the loop by clearing the flag and removing the pending run.
 */
package cn.zhui.client2965108;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.HttpClient;
import unnamed.UrlConfig;

/**
 * The background check: asks the server for news at the interval of the local settings, outside
 * their quiet hours, and shows each piece of news as a notification.
 */
public class CheckNewService extends Service implements Runnable {
	private static final String CHANNEL = "news";
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Stops a repeated start from beginning a second loop; only the main thread reads or writes
	 * it.
	 */
	private boolean running;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			running = true;
			handler.post(this);
		}
		// START_STICKY asks the system to restart the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** One check on a worker thread, then the next one after the interval. */
	public void run() {
		new Thread(new Runnable() {
			public void run() {
				check();
			}
		}).start();
		// The next run is scheduled whether or not this check has finished. The default "30" gives
		// 30 × 60000 = 1,800,000 ms. A value that is not an integer throws here, on the main
		// thread.
		handler.postDelayed(this, Integer.parseInt(settings().getString("interval", "30")) * 60000L);
	}

	private SharedPreferences settings() {
		return getSharedPreferences("cn.zhui.client2965108_preferences", 0);
	}

	/** Whether the hour lies in the quiet hours, from starttime up to endtime (over midnight too). */
	static boolean isQuiet(int hour, int start, int end) {
		// With start 22 and end 7 the range crosses midnight: hours 23 and 3 are quiet, hours 7
		// and 12 are not. With 9 and 17, hours 9 to 16 are quiet. Equal start and end give no
		// quiet hour.
		return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
	}

	void check() {
		SharedPreferences settings = settings();
		if (isQuiet(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Integer.parseInt(settings.getString("starttime", "22")),
				Integer.parseInt(settings.getString("endtime", "7")))) {
			return;
		}
		try {
			int lastId = settings.getInt("lastnewsid", 0);
			ApiResponse response = HttpClient.request(this, UrlConfig.getBaseUrl(this, "") + "/utility/CheckNew." + UrlConfig.pageExtension
					+ "?LastID=" + lastId + UrlConfig.getCommonParams(this), 0, false, false);
			// A failed response gives an empty list, so lastnewsid is written back unchanged.
			JSONArray news = response.status.success ? (JSONArray) response.getObject("News") : new JSONArray();
			for (int i = 0; i < news.length(); i++) {
				JSONObject item = news.getJSONObject(i);
				notify(item.getInt("id"), item.getString("title"), item.getString("content"), settings.getBoolean("vibrate", true));
				// Keeps the largest id even when the items arrive out of order.
				lastId = Math.max(lastId, item.getInt("id"));
			}
			// commit writes synchronously, which happens here on the worker thread.
			settings.edit().putInt("lastnewsid", lastId).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void notify(int id, String title, String content, boolean vibrate) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Creating the channel on every notification does no harm, since an existing channel with
		// the same id is kept.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, main.class), PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(this, CHANNEL).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title).setContentText(content).setContentIntent(open).setAutoCancel(true);
		if (vibrate) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}
		// The news id is used as the notification id, so the same item replaces its earlier
		// notification instead of adding another.
		manager.notify(id, builder.build());
	}
}
