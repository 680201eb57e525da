/*
 * Builds the order detail screen: a list filling the space above a bar of two buttons, both hidden
 * at first. The constructor stores the order id on the activity's params, registers a result
 * listener and starts the loader on a new thread. The loaded data is kept through setDetail and
 * shown by updateViews, which fills the list and gives the first two actions their buttons. The
 * static accessors let the listener and loader classes reach the page's activity, detail, handler
 * and loader.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DetailDialogDismissListener;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailClickListener;
import unnamed.OrderDetailData;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailPaymentClickListener;

/**
 * An order's detail: its product lines and summary, and its actions as buttons (a payment runs
 * without asking). It loads again when a screen it opened answers 60235.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One loader instance per page, built with the page; getLoadTask hands out this same Runnable.
	 */
	private final Runnable loadTask = new OrderDetailLoader(this);
	private final ListView listView;
	private final Button[] buttons = new Button[2];
	private OrderDetailData detail;

	public WeShopOrderDetailPage(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		// Stored on the activity's shared params before the load thread starts.
		activity.params.orderId = item.sourceId;
		listView = new ListView(activity);
		// Height 0 with weight 1 lets the list take all the height the button bar leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(activity);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new Button(activity);
			buttons[i].setVisibility(GONE);
			// Equal weights split the bar's width among the visible buttons; a GONE button takes
			// no space.
			bar.addView(buttons[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(bar);
		activity.resultListener = new OrderDetailActivityResultListener(this);
		// Runs off the UI thread; the views are only filled once updateViews posts back.
		new Thread(loadTask).start();
	}

	/** Shows the loaded detail; called on the loading thread, so the views change on the UI thread. */
	public void updateViews() {
		handler.post(new Runnable() {
			public void run() {
				listView.setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, detail));
				for (int i = 0; i < buttons.length; i++) {
					// As many buttons show as there are actions, up to two: one action leaves the
					// second button hidden, and with three actions both show while the third gets
					// no button.
					buttons[i].setVisibility(i < detail.actions.size() ? VISIBLE : GONE);
				}
				if (detail.actions.size() > 0) {
					buttons[0].setText(detail.actions.get(0).name);
					buttons[0].setOnClickListener(new OrderDetailActionListener(WeShopOrderDetailPage.this, detail.actions.get(0)));
				}
				if (detail.actions.size() > 1) {
					buttons[1].setText(detail.actions.get(1).name);
					// A PAY action gets the payment listener, which is built with the page alone;
					// any other type gets the listener that is also given the action.
					buttons[1].setOnClickListener(detail.actions.get(1).type == ActionDispatcher.PAY ? new OrderDetailPaymentClickListener(
							WeShopOrderDetailPage.this) : new OrderDetailClickListener(WeShopOrderDetailPage.this, detail.actions.get(1)));
				}
			}
		});
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static OrderDetailData getDetail(WeShopOrderDetailPage page) {
		return page.detail;
	}

	public static void setDetail(WeShopOrderDetailPage page, OrderDetailData detail) {
		page.detail = detail;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	/**
	 * The same loader the constructor started, so running it again reruns this page's load.
	 */
	public static Runnable getLoadTask(WeShopOrderDetailPage page) {
		return page.loadTask;
	}

	public static void showError(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		// The OK button's listener is built with this page, not with the activity.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new DetailDialogDismissListener(page)).show();
	}
}
