/*
 * Shows one paged list under a home button. A worker thread fetches a page through Api.fetchList
 * and posts it to the thread that built the view, where show either appends it to items or, after
 * a reset, replaces them, then updates the adapter and switches between the list and the empty
 * text. The public static accessors expose the paging state (pageIndex, pageCount,
 * lastVisibleIndex, resetList, loading) and loadTask, so code outside the class can read and move
 * the paging and start another load. The constructor calls reload last to fetch the first page.
 */
package cn.zhui.client2965108.view;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.GalleryData;
import unnamed.GalleryItem;
import unnamed.ListActivityResultListener;
import unnamed.ListHomeClickListener;
import unnamed.ListPageAdapter;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;
import unnamed.ListUpdateCallback;
import unnamed.OpenDetailTask;
import unnamed.ScrollStateListener;

/**
 * A list page as a list of rows under a home button: scrolling to the end loads the next page
 * under a loading footer, a row opens its item (a detail page for a result, so that a list of type
 * 261 loads again when it comes back) and a long press takes it out of the list.
 */
public class CListView extends LinearLayout implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final ActionItem actionItem;
	private GalleryData data;
	private final ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private final ListPageAdapter adapter;
	private final View listLayout;
	private final LinearLayout emptyLayout;
	private final View footerView;
	/**
	 * Created on the thread that builds the view, so the runnables that loadTask posts from its
	 * worker thread run show and the error path there.
	 */
	private final Handler handler = new Handler();
	/**
	 * The 1-based page to fetch next. After each successful page it is overwritten by the server's
	 * pageInfo, so increasePageIndex only picks what is asked for next (e.g. 2 after page 1 of 3).
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	/**
	 * -1 means no position has been recorded yet; reload puts it back to -1.
	 */
	private int lastVisibleIndex = -1;
	private boolean loading;
	/**
	 * When true, the next successful page replaces items instead of being appended. reload sets
	 * it; setResetList lets outside code clear it.
	 */
	private boolean resetList = true;

	/** Loads the page at pageIndex; the rows take it (in place of the earlier ones after a reset). */
	private final Runnable loadTask = new Runnable() {
		public void run() {
			// Set on the worker thread before the fetch; show or the error runnable clears it on
			// the handler's thread.
			loading = true;
			try {
				// This blocking network call runs on the worker thread started by reload, or on
				// one started by code that uses getLoadTask, never on the UI thread.
				final GalleryData page = Api.fetchList(activity, actionItem, "", pageIndex, 0, "");
				handler.post(new Runnable() {
					public void run() {
						show(page);
					}
				});
			} catch (Exception e) {
				// Any exception leaves items and the page counters as they were; it only clears
				// loading, hides the footer and reports a network error.
				handler.post(new Runnable() {
					public void run() {
						loading = false;
						footerView.setVisibility(GONE);
						ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
					}
				});
			}
		}
	};

	public CListView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.actionItem = item;
		Button home = new Button(activity);
		home.setText(R.string.menu_word_home);
		home.setOnClickListener(new ListHomeClickListener(this));
		addView(home, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ListView list = new ListView(activity);
		footerView = new ProgressBar(activity);
		// The progress bar is added as a non-selectable footer, so it sits below the last row and
		// a tap on it does not reach onItemClick.
		list.addFooterView(footerView, null, false);
		adapter = new ListPageAdapter(this, activity, items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setOnScrollListener(new ScrollStateListener(new ListScrollListener(this)));
		listLayout = list;
		// The list and the empty layout both take height 0 with weight 1. Only one is visible at a
		// time, so the visible one fills the space under the home button.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyLayout = new LinearLayout(activity);
		emptyLayout.setGravity(Gravity.CENTER);
		TextView empty = new TextView(activity);
		empty.setId(R.id.list_empty_text);
		empty.setText(R.string.list_empty);
		emptyLayout.addView(empty);
		emptyLayout.setVisibility(GONE);
		addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// These assignments replace whatever handlers the activity held before, tying its result,
		// data and load events to this list.
		activity.resultListener = new ListActivityResultListener(this, item);
		activity.dataCallback = new ListRefreshCallback(this);
		activity.loadCallback = new ListUpdateCallback(this);
		// Runs last because show touches the adapter, the footer and both layouts, which all exist
		// by this point.
		reload(this, activity);
	}

	private void show(GalleryData page) {
		loading = false;
		footerView.setVisibility(GONE);
		// A failed status keeps the rows already shown; data, items and the page counters stay
		// unchanged.
		if (!page.status.success) {
			ActionDispatcher.showError(activity, page.status.message, page.status);
			return;
		}
		data = page;
		if (resetList) {
			items.clear();
		}
		items.addAll(page.galleryItems);
		pageIndex = page.pageInfo.pageIndex;
		pageCount = page.pageInfo.pageCount;
		adapter.notifyDataSetChanged();
		// For example, a first page with no rows hides the list and shows the list_empty text, and
		// a later page with rows swaps them back.
		listLayout.setVisibility(items.isEmpty() ? GONE : VISIBLE);
		emptyLayout.setVisibility(items.isEmpty() ? VISIBLE : GONE);
		activity.applyPageData(page);
	}

	/** A row opens its item's first action: a detail page for a result, any other the usual way. */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header views are added, so position indexes items directly.
		GalleryItem item = items.get(position);
		if (item.actions.isEmpty()) {
			return;
		}
		ActionItem action = item.actions.get(0);
		if (action.type == ActionDispatcher.OPEN_DETAIL) {
			new OpenDetailTask(activity, action, "", 1, null, null, null).execute();
		} else {
			ActionDispatcher.dispatch(activity, action, null);
		}
	}

	/** Loads the list again from its first page. */
	public static void reload(CListView view, BaseActivity activity) {
		view.pageIndex = 1;
		view.resetList = true;
		view.lastVisibleIndex = -1;
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListView view) {
		return view.actionItem;
	}

	public static GalleryData getData(CListView view) {
		return view.data;
	}

	public static ListPageAdapter getListAdapter(CListView view) {
		return view.adapter;
	}

	public static View getListLayout(CListView view) {
		return view.listLayout;
	}

	public static View getEmptyLayout(CListView view) {
		return view.emptyLayout;
	}

	public static View getFooterView(CListView view) {
		return view.footerView;
	}

	public static Handler getHandler(CListView view) {
		return view.handler;
	}

	public static int getLastVisibleIndex(CListView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(CListView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static int getPageIndex(CListView view) {
		return view.pageIndex;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static void increasePageIndex(CListView view) {
		view.pageIndex++;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setResetList(CListView view, boolean resetList) {
		view.resetList = resetList;
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}
}
