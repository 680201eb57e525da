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
 * list's footer loads the next page, a pull at its top the first again.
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
		loadPage(this);
	}

	/** Loads the page at the page index on a thread; the footer then tells whether more follow. */
	public static void loadPage(final MListView view) {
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
	public static void setResult(MListView view, ShopItemList result) {
		view.result = result;
	}

	public static void setPageIndex(MListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static void setItems(MListView view, List items) {
		view.items = items;
	}

	public static void setAdapter(MListView view, ListAdapter adapter) {
		view.adapter = adapter;
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static void setPageCount(MListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	/** The action whose items are listed. */
	public static ActionItem getActionItem(MListView view) {
		return view.request;
	}

	public static int getPageIndex(MListView view) {
		return view.pageIndex;
	}

	/** The page just loaded. */
	public static ShopItemList getResult(MListView view) {
		return view.result;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}

	public static int getPageCount(MListView view) {
		return view.pageCount;
	}

	public static XListView getListView(MListView view) {
		return view.listView;
	}

	/** The loaded page goes into the rows. */
	public static void onPageLoaded(MListView view) {
		view.handler.post(new ListViewAppendTask(view));
	}

	/** The rows. */
	public static List getItems(MListView view) {
		return view.items;
	}

	/** The rows' adapter, null until the first page is in. */
	public static ListAdapter getAdapter(MListView view) {
		return view.adapter;
	}

	/** The list's scroll state, for the adapter. */
	public static AdapterCallback getAdapterCallback(MListView view) {
		return view.listView;
	}
}
