/*
 * Shows the signed-in user's page. The constructor inflates the layout and keeps the avatar, entry
 * and progress-bar views. bind() fills the rest and must come before the static helpers that read
 * the activity or user info. It sets the title and registers a UserInfoResultListener. It runs the
 * avatar loader, then shows or hides the entry. It builds five filter cells, each with a hidden
 * count badge, and adds a row per server section. It wires the request and settings buttons and
 * ends with refresh(). refresh() restarts the progress bar, starts ProgressAnimTask and loads the
 * order counts on a new thread. The five badges and the other state reach that code through the
 * static accessors.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.Filter3ClickListener;
import unnamed.Filter4ClickListener;
import unnamed.Filter5ClickListener;
import unnamed.Filter8ClickListener;
import unnamed.HideAccountClickListener;
import unnamed.OrderCountLoadTask;
import unnamed.ProgressAnimTask;
import unnamed.SendRequestClickListener;
import unnamed.ShopSectionInfo;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoItemClickListener;
import unnamed.UserInfoResponse;
import unnamed.UserInfoResultListener;

/**
 * The signed-in user's page: avatar and name, the extra entry, the counts of their orders under the
 * five order filters, the sections the server offers, the request and settings buttons.
 */
public class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	private UserInfoResponse userInfo;
	private UserInfoResponse.ExtraInfo extraInfo;
	/** The code of the last screen opened from here, which picks what its return refreshes. */
	private int actionType;
	/**
	 * Main-looper handler; showMessage posts through it so toasts are made on the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final ImageView avatarView;
	private final TextView entryView;
	private final ProgressBar loadingView;
	/**
	 * One badge per filter cell, in the same order as the filter listeners in bind(); each starts
	 * hidden (GONE).
	 */
	private final TextView[] countViews = new TextView[5];

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The three views looked up next must exist in this layout, or the fields end up null.
		inflate(context, R.layout.weshop_user_info, this);
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		entryView = (TextView) findViewById(R.id.user_entry);
		loadingView = (ProgressBar) findViewById(R.id.order_count_loading);
	}

	/** Shows the user and loads the counts of their orders. */
	public void bind(BaseActivity activity, UserInfoResponse userInfo, String plusParams) {
		this.activity = activity;
		this.userInfo = userInfo;
		activity.setHeaderTitle(activity.getString(R.string.userinfo), null);
		// Replaces whatever result listener the activity had before.
		activity.resultListener = new UserInfoResultListener(this);
		((TextView) findViewById(R.id.user_name)).setText(userInfo.userName);
		// run() is called directly, so whatever it does happens on this thread before bind() goes
		// on.
		new UserInfoAvatarLoader(this).run();
		extraInfo = userInfo.extraInfo;
		// A missing extra block or a missing entry hides the entry view; otherwise showEntry fills
		// it with the entry's own title.
		if (extraInfo == null || extraInfo.entry == null) {
			entryView.setVisibility(GONE);
		} else {
			showEntry(extraInfo.entry, extraInfo.entry.title);
		}
		// Five listeners in a fixed order; labels[i] is read at the same index, so
		// R.array.order_filters needs at least five entries, and countViews has room for exactly
		// five.
		OnClickListener[] filters = { new Filter3ClickListener(this), new Filter4ClickListener(this), new Filter5ClickListener(this),
				new Filter8ClickListener(this), new UserInfoFilterClickListener(this) };
		String[] labels = getResources().getStringArray(R.array.order_filters);
		LinearLayout filterRow = (LinearLayout) findViewById(R.id.order_filters);
		for (int i = 0; i < filters.length; i++) {
			LinearLayout cell = new LinearLayout(activity);
			cell.setOrientation(VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			// setPadding takes pixels, so these spacings do not scale with screen density.
			cell.setPadding(0, 16, 0, 16);
			cell.setOnClickListener(filters[i]);
			countViews[i] = new TextView(activity);
			countViews[i].setBackgroundResource(R.color.order_badge);
			countViews[i].setTextColor(getResources().getColor(R.color.order_badge_text));
			countViews[i].setPadding(12, 0, 12, 0);
			countViews[i].setVisibility(GONE);
			cell.addView(countViews[i]);
			TextView label = new TextView(activity);
			label.setText(labels[i]);
			cell.addView(label);
			// Width 0 with weight 1 gives the five cells equal shares of the row's width.
			filterRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		LinearLayout sectionList = (LinearLayout) findViewById(R.id.user_sections);
		// One tappable row per server section, each listener holding its own section; an empty
		// list adds none.
		for (ShopSectionInfo section : userInfo.sections) {
			TextView row = new TextView(activity);
			row.setText(section.title);
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(new UserInfoActionClickListener(this, section));
			sectionList.addView(row);
		}
		findViewById(R.id.user_request).setOnClickListener(new SendRequestClickListener(this));
		findViewById(R.id.user_settings).setOnClickListener(new HideAccountClickListener(this));
		// Called last so the count badges exist before the load can fill them.
		refresh(this);
	}

	/** Shows the entry's title; a tap opens what its code stands for. */
	public void showEntry(UserInfoResponse.Entry entry, String title) {
		// May be called again; it replaces the title and the click listener, which receives the
		// entry's type.
		entryView.setText(title);
		entryView.setOnClickListener(new UserInfoItemClickListener(this, entry.type));
	}

	/** Loads the order counts again, the progress bar running until they come. */
	public static void refresh(WeShopUserInfoView view) {
		// Reset to 0 first because setProgress only adds steps to the current value.
		view.loadingView.setProgress(0);
		view.loadingView.setVisibility(VISIBLE);
		new ProgressAnimTask(view).execute(100, 5);
		// The counts load on a new thread while the animation task drives the bar.
		new Thread(new OrderCountLoadTask(view)).start();
	}

	public static void setProgress(WeShopUserInfoView view, int step) {
		// Adds to the current value, and ProgressBar keeps it within 0 and its max, e.g. 40 plus a
		// step of 5 gives 45.
		view.loadingView.incrementProgressBy(step);
	}

	/** Shows the message as a toast; it may be called from any thread. */
	public static void showMessage(WeShopUserInfoView view, final BaseActivity activity, final String message) {
		// Posting to the main handler lets worker threads call this; the toast is then made on the
		// UI thread.
		view.uiHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static UserInfoResponse getUserInfo(WeShopUserInfoView view) {
		return view.userInfo;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static void setActionType(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		// Reads userInfo, so it needs bind() to have run first.
		return view.userInfo.hideAccount;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static View getEntryView(WeShopUserInfoView view) {
		return view.entryView;
	}

	public static UserInfoResponse.ExtraInfo getExtraInfo(WeShopUserInfoView view) {
		return view.extraInfo;
	}

	public static void setExtraInfo(WeShopUserInfoView view, UserInfoResponse.ExtraInfo extraInfo) {
		view.extraInfo = extraInfo;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static Handler getUiHandler(WeShopUserInfoView view) {
		return view.uiHandler;
	}

	public static TextView getFirstCountView(WeShopUserInfoView view) {
		// The badge of the first filter cell, the one whose listener is Filter3ClickListener.
		return view.countViews[0];
	}

	public static TextView getSecondCountView(WeShopUserInfoView view) {
		return view.countViews[1];
	}

	public static TextView getThirdCountView(WeShopUserInfoView view) {
		return view.countViews[2];
	}

	public static TextView getFourthCountView(WeShopUserInfoView view) {
		return view.countViews[3];
	}

	public static TextView getFifthCountView(WeShopUserInfoView view) {
		return view.countViews[4];
	}
}
