/*
 * Shows a user's home page from a HomePageResult and loads it again on request. The constructor
 * inflates the layout, but nothing is filled until bind stores the activity and action, makes this
 * view the activity's data callback and calls show. refresh fetches the page on a worker thread
 * and posts the result back to show or to an error dialog; onComplete starts that reload only when
 * setNeedsRefresh has set the flag. A check-in tap runs PersonalCenterLoader on a new thread.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.DataCallback;
import unnamed.DisplayUtil;
import unnamed.HomePageResult;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHideAction;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterReloader;

/**
 * A user's home page: their avatar, name, points and level with the check-in button, how many
 * items they have, a tip, and the list of their items. After a row's action the page loads again
 * when its screen shows again.
 */
public class WeShopPersonalCenterView extends LinearLayout implements DataCallback {
	private BaseActivity activity;
	private ActionItem item;
	private HomePageResult.User userInfo;
	private boolean needsRefresh;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final TextView pointView;
	private final TextView levelView;
	private final View loadingView;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this view as root adds the layout's views to it, so findViewById works
		// right after.
		inflate(context, R.layout.weshop_personal_center, this);
		pointView = (TextView) findViewById(R.id.hp_points);
		levelView = (TextView) findViewById(R.id.hp_level);
		loadingView = findViewById(R.id.hp_loading);
		findViewById(R.id.hp_check_in).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Each tap starts its own thread with a loader built on this view.
				new Thread(new PersonalCenterLoader(WeShopPersonalCenterView.this)).start();
			}
		});
	}

	public void bind(BaseActivity activity, ActionItem item, HomePageResult result) {
		this.activity = activity;
		this.item = item;
		// Makes the activity call onComplete on this view.
		activity.dataCallback = this;
		show(result);
	}

	private void show(HomePageResult result) {
		// userInfo is replaced on each show, so showCheckIn reads the latest state.
		userInfo = result.userInfo;
		activity.setHeaderTitle(userInfo.name, null);
		((TextView) findViewById(R.id.hp_name)).setText(userInfo.name);
		pointView.setText(activity.getString(R.string.key_point) + " " + userInfo.points);
		levelView.setText(activity.getString(R.string.key_vip_level) + " " + userInfo.level);
		showCheckIn(this);
		((TextView) findViewById(R.id.hp_count)).setText(activity.getString(R.string.hp_count, result.count));
		((TextView) findViewById(R.id.hp_tip)).setText(result.tip);
		// 60 dp is turned into pixels and used both for the image URL and for the loaded size.
		int size = DisplayUtil.dipToPx(activity, 60f);
		activity.imageLoader.loadImage(activity, Api.getImageUrl(activity, userInfo.avatarUrl, size, size), (ImageView) findViewById(R.id.hp_avatar),
				activity.defaultImage, size, size, null, 0);
		((ListView) findViewById(R.id.hp_list)).setAdapter(new PersonalCenterAdapter(activity, this, result.items));
		// Posted rather than run, so it runs after this pass of view updates.
		handler.post(new PersonalCenterHideAction(this));
	}

	/** The screen shows again: the page loads again if a row's action asked for it. */
	public void onComplete() {
		if (needsRefresh) {
			// Cleared first, so one request gives one reload.
			needsRefresh = false;
			handler.post(new PersonalCenterReloader(this));
		}
	}

	/** Loads the page again from the server; a failed status shows its message. */
	public static void refresh(final WeShopPersonalCenterView view) {
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				HomePageResult result = null;
				try {
					// Any exception leaves result null, which is then shown as the network error.
					result = Api.getHomePage(view.activity, view.item.actionParam, 1, 20);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final HomePageResult loaded = result;
				// show and the error dialog both touch views, so they run back on the UI thread.
				view.handler.post(new Runnable() {
					public void run() {
						if (loaded != null && loaded.status.success) {
							view.show(loaded);
							return;
						}
						// A null result gives the network_error text and a null status; a failed
						// status passes its own message and status.
						ActionDispatcher.showError(view.activity, loaded == null ? view.activity.getString(R.string.network_error) : loaded.status.message,
								loaded == null ? null : loaded.status);
						// On failure, the same hide action used after show is still posted.
						view.handler.post(new PersonalCenterHideAction(view));
					}
				});
			}
		}).start();
	}

	/** Once the user has checked in today, the check-in button says so and takes no tap. */
	public static void showCheckIn(WeShopPersonalCenterView view) {
		TextView button = (TextView) view.findViewById(R.id.hp_check_in);
		// Reads userInfo, so it only works after show has run.
		button.setText(view.userInfo.checkedIn ? R.string.checked_in : R.string.check_in);
		button.setEnabled(!view.userInfo.checkedIn);
	}

	public static void setNeedsRefresh(WeShopPersonalCenterView view, boolean needsRefresh) {
		view.needsRefresh = needsRefresh;
	}

	public static BaseActivity getActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static HomePageResult.User getUserInfo(WeShopPersonalCenterView view) {
		return view.userInfo;
	}

	public static TextView getPointView(WeShopPersonalCenterView view) {
		return view.pointView;
	}

	public static TextView getLevelView(WeShopPersonalCenterView view) {
		return view.levelView;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}
}
