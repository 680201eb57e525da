package cn.zhui.client2965108.view;

import android.os.Handler;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.ListAdapter;
import unnamed.ListViewAppendTask;
import unnamed.ListViewInitTask;
import unnamed.ListViewLoadTask;
import unnamed.ListViewResetTask;
import unnamed.ShopItemList;

/**
 * A shop's items, 20 to a page: each row its picture, title and price; a tap opens the item. The
 * list's footer loads the next page, a pull at its top the first again. Its members keep the short
 * names that its tasks call them by.
 */
public class MListView extends FrameLayout implements XListView.IXListViewListener {
	private final BaseActivity activity;
	private final ActionItem request;
	private final Handler handler = new Handler();
	private final XListView listView;
	private ShopItemList result;
	private List items = new ArrayList();
	private ListAdapter adapter;
	private int pageIndex = 1;
	private int pageCount = 1;

	public MListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.request = item;
		listView = new XListView(activity);
		listView.setXListViewListener(this);
		addView(listView);
		handler.post(new ListViewInitTask(this));
	}

	public void onRefresh() {
		pageIndex = 1;
		handler.post(new ListViewResetTask(this));
	}

	public void onLoadMore() {
		pageIndex++;
		a(this);
	}

	/** Loads the page at the page index on a thread; the footer then tells whether more follow. */
	public static void a(final MListView view) {
		new Thread(new Runnable() {
			public void run() {
				new ListViewLoadTask(view).run();
				view.handler.post(new Runnable() {
					public void run() {
						view.listView.stopLoadMore();
					}
				});
			}
		}).start();
	}

	/** The page just loaded. */
	public static void a(MListView view, ShopItemList result) {
		view.result = result;
	}

	/** The page index. */
	public static void a(MListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	/** The rows. */
	public static void a(MListView view, List items) {
		view.items = items;
	}

	public static void a(MListView view, ListAdapter adapter) {
		view.adapter = adapter;
	}

	/** The screen. */
	public static BaseActivity b(MListView view) {
		return view.activity;
	}

	/** The page count. */
	public static void b(MListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	/** The action whose items are listed. */
	public static ActionItem c(MListView view) {
		return view.request;
	}

	/** The page index. */
	public static int d(MListView view) {
		return view.pageIndex;
	}

	/** The page just loaded. */
	public static ShopItemList e(MListView view) {
		return view.result;
	}

	public static Handler f(MListView view) {
		return view.handler;
	}

	/** The page count. */
	public static int g(MListView view) {
		return view.pageCount;
	}

	public static XListView h(MListView view) {
		return view.listView;
	}

	/** The loaded page goes into the rows. */
	public static void i(MListView view) {
		view.handler.post(new ListViewAppendTask(view));
	}

	/** The rows. */
	public static List j(MListView view) {
		return view.items;
	}

	/** The rows' adapter, null until the first page is in. */
	public static ListAdapter k(MListView view) {
		return view.adapter;
	}

	/** The list's scroll state, for the adapter. */
	public static AdapterCallback l(MListView view) {
		return view.listView;
	}
}
