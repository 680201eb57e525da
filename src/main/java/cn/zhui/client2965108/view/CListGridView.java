package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import unnamed.ActionItem;
import unnamed.CategoryAdapter;
import unnamed.FeedData;
import unnamed.GalleryData;
import unnamed.GalleryItem;
import unnamed.GridItemDialogListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.ScrollListener;
import unnamed.ScrollStateListener;

/**
 * A list page as a grid of square cells, under its categories: a cell of an item opens it, a cell
 * of a thumbnail shows the items under it. Scrolling to the end loads the next page.
 */
public class CListGridView extends LinearLayout implements ScrollListener {
	private final BaseActivity activity;
	private ActionItem requestParams;
	private GalleryData pageData;
	private final ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
	private final ArrayList<FeedData> feedItems = new ArrayList<FeedData>();
	private ArrayList<ActionItem> categories = new ArrayList<ActionItem>();
	private final GridView categoryList;
	private final GridView gridView;
	private final Handler handler = new Handler();
	private final Dialog progressDialog;
	private final Runnable loadTask = new GridLoadTask(this);
	private int pageIndex = 1;
	private int pageCount = 1;
	private int selectedIndex;
	private boolean resetList = true;
	private boolean loading;
	private boolean initialLoad = true;

	public CListGridView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.requestParams = item;
		categoryList = new GridView(activity);
		addView(categoryList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setOnScrollListener(new ScrollStateListener(this));
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		progressDialog = LoadingDialog.create(activity);
		onActionSelected(this);
	}

	/** At the end of the grid the next page loads, unless the last is in or one is loading. */
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && pageIndex < pageCount && !loading) {
			resetList = false;
			pageIndex++;
			progressDialog.show();
			new Thread(loadTask).start();
		}
	}

	/** Takes the first page's place among the pages and lists its categories. */
	public void initPageInfo(GalleryData.PageInfo pageInfo) {
		updatePageInfo(this, pageInfo);
		categories = pageData.tabs;
		categoryList.setNumColumns(Math.max(1, categories.size()));
		categoryList.setAdapter(new CategoryAdapter(this, categories));
	}

	/** Offers the actions of a failed status and a retry; paging waits for them. */
	public void showLoadFailure(BaseActivity activity, ResponseStatus status) {
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = status.choices(activity);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new GridItemDialogListener(this, status, activity, items)).show();
	}

	public static void updatePageInfo(CListGridView view, GalleryData.PageInfo pageInfo) {
		view.pageIndex = pageInfo.pageIndex;
		view.pageCount = pageInfo.pageCount;
	}

	/** The category (or the list itself) whose items are loaded from now on. */
	public static void setCurrentAction(CListGridView view, ActionItem item) {
		view.requestParams = item;
		view.selectedIndex = view.categories.indexOf(item);
	}

	/** Loads the current category from its first page. */
	public static void onActionSelected(CListGridView view) {
		view.pageIndex = 1;
		view.resetList = true;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static void onLoadSuccess(CListGridView view) {
		view.handler.post(new GridRefreshTask(view));
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static int getCellSize(CListGridView view) {
		return view.activity.screenWidth / 3;
	}

	public static ArrayList<GalleryItem> getGalleryItems(CListGridView view) {
		return view.galleryItems;
	}

	public static ArrayList<FeedData> getFeedItems(CListGridView view) {
		return view.feedItems;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static Handler getHandler(CListGridView view) {
		return view.handler;
	}

	public static Runnable getLoadTask(CListGridView view) {
		return view.loadTask;
	}

	public static GalleryData getPageData(CListGridView view) {
		return view.pageData;
	}

	public static void setPageData(CListGridView view, GalleryData pageData) {
		view.pageData = pageData;
	}

	public static int getPageIndex(CListGridView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(CListGridView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static Dialog getProgressDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static ActionItem getRequestParams(CListGridView view) {
		return view.requestParams;
	}

	/** What goes after the list's own parameters in each request. */
	public static String getRequestExtra(CListGridView view) {
		return "";
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static boolean isResetList(CListGridView view) {
		return view.resetList;
	}

	public static void setResetList(CListGridView view, boolean resetList) {
		view.resetList = resetList;
	}

	public static void setInitialLoad(CListGridView view, boolean initialLoad) {
		view.initialLoad = initialLoad;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}
}
