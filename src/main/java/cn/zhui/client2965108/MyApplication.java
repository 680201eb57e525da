package cn.zhui.client2965108;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.ApplicationStartupTask;
import unnamed.MapGeneralListener;
import unnamed.UrlConfig;

public class MyApplication extends Application {
	public static MyApplication instance;
	/** The screens that are open, so that Exit can close them all. */
	public static final ActivityList activityManager = new ActivityList();
	/** The screen in front, set by BaseActivity.onResume: dialogs that have no screen at hand show on it. */
	public static Activity currentActivity;

	/** The session of a phone-code login, sent with every request. */
	public static String session = "";
	public static boolean isLoggedIn;
	/** The two links of the login screen, as the server gives them with the modules. */
	public static String primaryUrl;
	public static String secondaryUrl;
	/** Leaves out the extra part of the item pages (LoadExtraTask). */
	public static boolean extraLoadDisabled;

	public boolean permissionGranted = true;
	private boolean ready;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		UrlConfig.loginString = getSharedPreferences("login", 0).getString("loginstr", "");
		new ApplicationStartupTask(this).run();
		new BMapManager(this).init(getString(R.string.baidu_map_key), new MapGeneralListener());
	}

	/** Ends the phone-code login's session (HTML mode's exit). */
	public void clearSession() {
		session = "";
		isLoggedIn = false;
	}

	public static void setReady(MyApplication application, boolean ready) {
		application.ready = ready;
	}

	public static final class ActivityList extends ArrayList<Activity> {
		private static final long serialVersionUID = 1L;

		public void finishAll() {
			for (Activity activity : new ArrayList<Activity>(this)) {
				activity.finish();
			}
		}
	}
}
