/*
 * Builds the coupon screen in code: three tab buttons (all, usable, draw), an empty-list text and
 * an XListView whose pull-to-refresh and load-more callbacks land in this class. Loading runs on
 * plain threads through loader runnables, while onRefresh and onLoadMore post theirs to
 * CouponHandler. The coupon list and the paging state (pageIndex, pageCount, the last page result)
 * sit in private fields that those runnables read and write through the static accessors. Drawing
 * a coupon shows the progress dialog and runs CouponDrawTask on a thread, and showDrawnCoupon puts
 * the drawn coupon at the head of the list.
 */
package cn.zhui.client2965108;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client2965108.component.XListView;
import unnamed.Coupon;
import unnamed.CouponAdapter;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListLoader;
import unnamed.CouponListResult;
import unnamed.CouponPageLoader;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.CouponSubmitListener;
import unnamed.CouponDrawTask;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;

/**
 * The signed-in user's coupons, 20 a page: all of them or the usable ones (ft=-2); a coupon drawn
 * by its key; offered coupons accepted or rejected.
 */
public class MyCouponActivity extends BaseActivity implements XListView.IXListViewListener {
	private CouponHandler handler;
	private Dialog progressDialog;
	private XListView couponListView;
	private TextView emptyView;
	/**
	 * Can be replaced whole by setCoupons, so a reference kept to the old list no longer sees what
	 * the screen shows.
	 */
	private ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	private CouponListResult pageResult;
	/**
	 * 1-based: onRefresh sets it back to 1 and onLoadMore adds one before the next load is posted.
	 */
	private int pageIndex = 1;
	private int pageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabs = new LinearLayout(this);
		// The all tab does exactly what a pull to refresh does.
		tabs.addView(button(R.string.coupon_all, new View.OnClickListener() {
			public void onClick(View view) {
				onRefresh();
			}
		}));
		tabs.addView(button(R.string.coupon_usable, new View.OnClickListener() {
			public void onClick(View view) {
				// Each click starts its own thread, and this path leaves pageIndex as it is.
				new Thread(new CouponListLoader(MyCouponActivity.this)).start();
			}
		}));
		tabs.addView(button(R.string.coupon_draw, new View.OnClickListener() {
			public void onClick(View view) {
				showKeyDialog();
			}
		}));
		page.addView(tabs);
		emptyView = new TextView(this);
		emptyView.setText(R.string.coupon_empty);
		emptyView.setVisibility(View.GONE);
		page.addView(emptyView);
		couponListView = new XListView(this);
		couponListView.setXListViewListener(this);
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
		page.addView(couponListView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		body.addView(page, -1, -1);
		// The first load runs as soon as the screen is built, with pageIndex at its starting value
		// of 1.
		reload(this);
	}

	private Button button(int text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	private void showKeyDialog() {
		Dialog dialog = new Dialog(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText key = new EditText(this);
		key.setHint(R.string.coupon_key_hint);
		layout.addView(key);
		// Made with a null listener and given its real one on the next line, because that listener
		// needs the key field and the dialog.
		Button submit = button(R.string.ok, null);
		// The listener gets the key field and the dialog, so it can read the key and close the
		// dialog itself.
		submit.setOnClickListener(new CouponSubmitListener(this, key, dialog));
		layout.addView(submit);
		Button cancel = button(R.string.cancel, null);
		cancel.setOnClickListener(new DialogDismissListener(this, dialog));
		layout.addView(cancel);
		dialog.setTitle(R.string.coupon_draw);
		dialog.setContentView(layout);
		dialog.show();
	}

	/** Pull to refresh: the first page again. */
	public void onRefresh() {
		pageIndex = 1;
		handler.post(new CouponRefreshRunnable(this));
	}

	/** The page after the one shown. */
	public void onLoadMore() {
		// The index moves on before the load is posted: with page 2 shown, onLoadMore makes it 3
		// and then posts the reload.
		pageIndex++;
		handler.post(new CouponReloadRunnable(this));
	}

	/** Loads the page that pageIndex names. */
	public static void reload(MyCouponActivity activity) {
		// Each call starts its own thread, so two calls close together run two loads side by side.
		new Thread(new CouponPageLoader(activity)).start();
	}

	/** Shows the coupons held now. */
	public static void refreshList(MyCouponActivity activity) {
		activity.couponListView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// A new adapter over the current list each time, and the list is made visible while the
		// empty text is hidden.
		activity.couponListView.setAdapter(new CouponAdapter(activity, activity, activity.coupons));
	}

	public static void drawCoupon(MyCouponActivity activity, String key) {
		// Shows the dialog and starts the thread; this method does not dismiss the dialog.
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, key)).start();
	}

	/** Adds the drawn coupon to the list and shows it; the list shows it once the dialog closes. */
	public static void showDrawnCoupon(MyCouponActivity activity, Coupon coupon) {
		// Index 0 puts the drawn coupon before every coupon already held.
		activity.coupons.add(0, coupon);
		Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		// The title, two spaces, then the amount's value formatted through the coupon_amount
		// string.
		text.setText(coupon.title + "  " + activity.getString(R.string.coupon_amount, coupon.amount.value));
		layout.addView(text);
		Button close = activity.button(R.string.ok, null);
		close.setOnClickListener(new DismissDialogClickListener(activity, dialog));
		layout.addView(close);
		dialog.setTitle(R.string.coupon_drawn);
		dialog.setContentView(layout);
		dialog.show();
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	/** Tells, on the UI thread, that a request failed for want of a network. */
	public static void showNetworkError(final MyCouponActivity activity) {
		// Lets a worker thread call this method, because the Toast is only made when the handler
		// runs the post.
		activity.handler.post(new Runnable() {
			public void run() {
				Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getCouponListView(MyCouponActivity activity) {
		return activity.couponListView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList<Coupon> getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	/**
	 * Replaces the list that refreshList adapts; refreshList must run afterwards for the screen to
	 * show the new list.
	 */
	public static void setCoupons(MyCouponActivity activity, ArrayList<Coupon> coupons) {
		activity.coupons = coupons;
	}

	public static int getPageIndex(MyCouponActivity activity) {
		return activity.pageIndex;
	}

	public static void setPageIndex(MyCouponActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int pageCount) {
		activity.pageCount = pageCount;
	}

	public static CouponListResult getPageResult(MyCouponActivity activity) {
		return activity.pageResult;
	}

	public static void setPageResult(MyCouponActivity activity, CouponListResult result) {
		activity.pageResult = result;
	}
}
