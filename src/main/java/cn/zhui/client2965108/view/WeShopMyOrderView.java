package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.GoHomeClickListener;
import unnamed.MainActivityClickListener;
import unnamed.OrderEntry;
import unnamed.OrderListAdapter;
import unnamed.OrderListDialogDismissListener;
import unnamed.OrderListLoader;
import unnamed.OrderListResult;
import unnamed.OrderListUpdater;
import unnamed.OrderResultListener;
import unnamed.ScrollListener;
import unnamed.ScrollStateListener;

/**
 * My orders: the signed-in user's orders, 20 a page (the next page loads at the end of the list),
 * filtered by the action's parameters. A row opens its order; its buttons run the order's actions.
 */
public class WeShopMyOrderView extends LinearLayout implements ScrollListener {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<OrderEntry> orders = new ArrayList<OrderEntry>();
	private final OrderListLoader refreshTask = new OrderListLoader(this);
	private final ScrollStateListener scrollListener = new ScrollStateListener(this);
	private final TextView loadingView;
	private final TextView emptyView;
	private final ListView listView;
	private final LayoutRelative actionContainer;
	private OrderListAdapter adapter;
	private OrderListResult orderResult;
	private volatile boolean loading;
	private int page = 1;

	public WeShopMyOrderView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		activity.params.query = item.actionParam;
		Button home = new Button(activity);
		home.setText(R.string.order_home);
		home.setOnClickListener(new GoHomeClickListener(this));
		addView(home);
		loadingView = new TextView(activity);
		loadingView.setText(R.string.loading);
		addView(loadingView);
		emptyView = new TextView(activity);
		emptyView.setText(R.string.order_empty);
		emptyView.setOnClickListener(new MainActivityClickListener(this));
		emptyView.setVisibility(GONE);
		addView(emptyView);
		listView = new ListView(activity);
		listView.setOnScrollListener(scrollListener);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		actionContainer = new LayoutRelative(activity);
		addView(actionContainer);
		activity.resultListener = new OrderResultListener(this);
		new Thread(refreshTask).start();
	}

	/** Opens the order's detail. */
	public void showOrder(OrderEntry entry) {
		ActionItem item = new ActionItem();
		item.type = ActionDispatcher.ORDER_DETAIL;
		item.name = entry.title;
		item.sourceId = entry.goods.get(0).orderId;
		ActionDispatcher.dispatch(activity, item, null);
	}

	/** At the end of the list, loads the next page when the last one was full. */
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && orderResult != null
				&& orderResult.orders.size() == 20) {
			page++;
			loadingView.setVisibility(VISIBLE);
			new Thread(refreshTask).start();
		}
	}

	public static BaseActivity getBaseActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	/** While a page loads (set on the loading thread too); once the first one is in, an empty list says so. */
	public static void setLoading(final WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
		if (!loading) {
			view.handler.post(new Runnable() {
				public void run() {
					view.listView.setEmptyView(view.emptyView);
				}
			});
		}
	}

	public static OrderListResult getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, OrderListResult result) {
		view.orderResult = result;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static void setPage(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	/** Called on the loading thread: the list is updated on the UI thread. */
	public static void onOrdersLoaded(WeShopMyOrderView view) {
		view.handler.post(new OrderListUpdater(view));
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		view.loadingView.setVisibility(GONE);
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new OrderListDialogDismissListener(view)).show();
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.loadingView;
	}

	/** The orders of every page loaded so far. */
	public static ArrayList<OrderEntry> getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static AdapterCallback getAdapterCallback(WeShopMyOrderView view) {
		return view.scrollListener;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	/** Loads the page that getPage names. */
	public static Runnable getRefreshTask(WeShopMyOrderView view) {
		return view.refreshTask;
	}

	/** Where an order's payment runs. */
	public static LayoutRelative getActionContainer(WeShopMyOrderView view) {
		return view.actionContainer;
	}
}
