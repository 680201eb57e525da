package cn.zhui.client2965108.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.FeedData;
import unnamed.FullViewLoadRunnable;
import unnamed.FullViewRefreshCallback;
import unnamed.FullViewReloadCallback;
import unnamed.FullViewRetryCallback;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateRunnable;
import unnamed.GalleryData;
import unnamed.GalleryItem;
import unnamed.LoadCallback;
import unnamed.ResponseStatus;
import unnamed.ScrollStateListener;

/**
 * A list page as a full-width list of topics (a tap opens one) or of thumbnails. Scrolling to the
 * end loads the next page, the loading row under the list; a failed status shows as a row that a
 * tap retries.
 */
public class CListFullView extends LinearLayout implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final ActionItem source;
	private GalleryData result;
	private final ArrayList<GalleryItem> topicList = new ArrayList<GalleryItem>();
	private final ArrayList<FeedData> feedList = new ArrayList<FeedData>();
	private final ListView listView;
	private final LinearLayout loadingView;
	private final TextView emptyView;
	private final Handler uiHandler = new Handler();
	private final Runnable loadRunnable = new FullViewLoadRunnable(this);
	private final LoadCallback retryCallback = new FullViewRetryCallback(this);
	private int page = 1;
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean refreshing = true;
	private boolean loadFailed;

	public CListFullView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.source = item;
		listView = new ListView(activity);
		listView.setOnScrollListener(new ScrollStateListener(new FullViewScrollListener(this)));
		listView.setOnItemClickListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		loadingView = new LinearLayout(activity);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.addView(new ProgressBar(activity));
		addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		emptyView = CListGalleryView.emptyText(activity);
		addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		activity.dataCallback = new FullViewRefreshCallback(this);
		activity.loadCallback = new FullViewReloadCallback(this);
		reload(this);
	}

	/** A topic opens with its first action; the row of a failed status loads the page again. */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object row = parent.getItemAtPosition(position);
		if (row instanceof GalleryItem && !((GalleryItem) row).actions.isEmpty()) {
			ActionDispatcher.dispatch(activity, ((GalleryItem) row).actions.get(0), null);
		} else if (!(row instanceof GalleryItem) && !(row instanceof FeedData)) {
			retryCallback.onReload();
		}
	}

	/** The load is over with a failed status, whose message the list shows. */
	public void showStatus(ResponseStatus status) {
		loadingView.setVisibility(GONE);
		loading = false;
	}

	/** Loads the list again from its first page. */
	public static void reload(CListFullView view) {
		view.page = 1;
		view.refreshing = true;
		view.lastFirstVisible = -1;
		view.loadingView.setVisibility(VISIBLE);
		new Thread(view.loadRunnable).start();
	}

	/** Shows the page's title and, when the list has nothing, the note; the topics and thumbnails stand as they are. */
	public static void updateView(CListFullView view) {
		view.activity.applyPageData(view.result);
		view.emptyView.setVisibility(view.topicList.isEmpty() && view.feedList.isEmpty() && view.result != null && view.result.status.success ? VISIBLE : GONE);
	}

	public static void postUpdate(CListFullView view) {
		view.uiHandler.post(new FullViewUpdateRunnable(view));
	}

	public static Context getHostContext(CListFullView view) {
		return view.activity;
	}

	public static ActionItem getSource(CListFullView view) {
		return view.source;
	}

	/** What goes after the list's own parameters in each request. */
	public static String getExtraParam(CListFullView view) {
		return "";
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static int getPageCount(CListFullView view) {
		return view.result == null ? 1 : view.result.pageInfo.pageCount;
	}

	public static void nextPage(CListFullView view) {
		view.page++;
	}

	public static GalleryData getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, GalleryData result) {
		view.result = result;
	}

	public static void setLoadFailed(CListFullView view, boolean loadFailed) {
		view.loadFailed = loadFailed;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(CListFullView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListFullView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static Handler getUiHandler(CListFullView view) {
		return view.uiHandler;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getLoadingView(CListFullView view) {
		return view.loadingView;
	}

	public static ArrayList<GalleryItem> getTopicList(CListFullView view) {
		return view.topicList;
	}

	public static ArrayList<FeedData> getFeedList(CListFullView view) {
		return view.feedList;
	}

	/** The list the rows go into. */
	public static ListView getGroup(CListFullView view) {
		return view.listView;
	}

	public static int getLastFirstVisible(CListFullView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListFullView view, int position) {
		view.lastFirstVisible = position;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadRunnable;
	}
}
