/*
 * Stand-in for the maker's push library (socket push of new messages), which can't be had here:
 * a service that starts and stops and receives nothing.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class TuisongService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("TuisongService", "push stand-in started");
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
