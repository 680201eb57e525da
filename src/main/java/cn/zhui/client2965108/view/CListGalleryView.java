package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.FeedData;
import unnamed.GalleryData;
import unnamed.GalleryFetchRunnable;
import unnamed.GalleryHandler;
import unnamed.GalleryItem;
import unnamed.GalleryItemSelectListener;
import unnamed.GalleryLoadRunnable;
import unnamed.GalleryRefreshCallback;
import unnamed.GalleryUpdateCallback;
import unnamed.ItemChoiceListener;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.TabAdapter;

/**
 * A list page as a horizontal gallery of banners (product cards or pictures) or thumbnails, under
 * a strip of its tabs. Swiping to the last item loads the next page; a tab loads its own list, a
 * thumbnail the items under it.
 */
public class CListGalleryView extends LinearLayout {
	public Handler handler;
	private final BaseActivity activity;
	private ActionItem actionItem;
	private GalleryData data;
	private final ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
	private final ArrayList<FeedData> feedItems = new ArrayList<FeedData>();
	private ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	private final Gallery gallery;
	private final GridView tabStrip;
	private final TextView emptyView;
	private final Runnable loadRunnable;
	private Dialog loadingDialog;
	private int page = 1;
	private int selectedIndex;
	private boolean loading;
	private boolean refresh = true;
	private boolean firstLoad = true;

	public CListGalleryView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.actionItem = item;
		handler = new GalleryHandler(this);
		tabStrip = new GridView(activity);
		tabStrip.setVisibility(GONE);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		gallery = new Gallery(activity);
		gallery.setSpacing(16);
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyView = emptyText(activity);
		addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		loadRunnable = new GalleryFetchRunnable(this);
		loadingDialog = LoadingDialog.create(activity);
		activity.dataCallback = new GalleryRefreshCallback(this);
		activity.loadCallback = new GalleryUpdateCallback(this);
		reload(this);
	}

	/** The note a list shows when it has nothing. */
	static TextView emptyText(Context context) {
		TextView text = new TextView(context);
		text.setText(R.string.list_empty);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 48, 0, 48);
		text.setVisibility(GONE);
		return text;
	}

	/** Readies the screen for a first page: its tabs, the paging of its items, the note and no gallery when it brings none. */
	public void showEmptyView(int displayMode) {
		tabs = data.tabs;
		tabStrip.setNumColumns(Math.max(1, tabs.size()));
		tabStrip.setAdapter(new TabAdapter(this, tabs));
		gallery.setOnItemSelectedListener(new GalleryItemSelectListener(this, data));
		boolean empty = data.galleryItems.isEmpty() && data.feedItems.isEmpty();
		emptyView.setVisibility(empty ? VISIBLE : GONE);
		gallery.setVisibility(empty ? GONE : VISIBLE);
		setDisplayMode(this, displayMode);
	}

	/** Offers the actions of a failed status and a retry. */
	public void showError(BaseActivity activity, ResponseStatus status) {
		CharSequence[] items = status.choices(activity);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new ItemChoiceListener(this, status, activity, items)).show();
	}

	/** Display mode 1 shows the tab strip (when the list has tabs); any other hides it. */
	public static void setDisplayMode(CListGalleryView view, int displayMode) {
		view.tabStrip.setVisibility(displayMode == 1 && view.tabStrip.getCount() > 0 ? VISIBLE : GONE);
	}

	/** Loads the list again from its first page. */
	public static void reload(CListGalleryView view) {
		view.page = 1;
		view.refresh = true;
		view.loadingDialog.show();
		new Thread(view.loadRunnable).start();
	}

	public static void onDataLoaded(CListGalleryView view) {
		view.handler.post(new GalleryLoadRunnable(view));
	}

	/** The list of that tab is the one loaded from now on. */
	public static void setSelectedAction(CListGalleryView view, ActionItem item) {
		view.actionItem = item;
		view.selectedIndex = view.tabs.indexOf(item);
	}

	public static BaseActivity getActivity(CListGalleryView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListGalleryView view) {
		return view.actionItem;
	}

	public static GalleryData getData(CListGalleryView view) {
		return view.data;
	}

	public static void setData(CListGalleryView view, GalleryData data) {
		view.data = data;
	}

	public static ArrayList<GalleryItem> getGalleryItems(CListGalleryView view) {
		return view.galleryItems;
	}

	public static ArrayList<FeedData> getFeedItems(CListGalleryView view) {
		return view.feedItems;
	}

	public static Gallery getGallery(CListGalleryView view) {
		return view.gallery;
	}

	public static int getImageWidth(CListGalleryView view) {
		return view.activity.screenWidth * 3 / 5;
	}

	public static int getImageHeight(CListGalleryView view) {
		return view.activity.screenWidth * 9 / 20;
	}

	public static Runnable getLoadRunnable(CListGalleryView view) {
		return view.loadRunnable;
	}

	public static Dialog getLoadingDialog(CListGalleryView view) {
		return view.loadingDialog;
	}

	public static void setLoadingDialog(CListGalleryView view, Dialog dialog) {
		view.loadingDialog = dialog;
	}

	public static int getPage(CListGalleryView view) {
		return view.page;
	}

	public static void setPage(CListGalleryView view, int page) {
		view.page = page;
	}

	public static void incrementPage(CListGalleryView view) {
		view.page++;
	}

	public static int getPageCount(CListGalleryView view) {
		return view.data == null ? 1 : view.data.pageInfo.pageCount;
	}

	/** What goes after the list's own parameters in each request. */
	public static String getRequestParam(CListGalleryView view) {
		return "";
	}

	public static int getSelectedIndex(CListGalleryView view) {
		return view.selectedIndex;
	}

	public static boolean isLoading(CListGalleryView view) {
		return view.loading;
	}

	public static void setLoading(CListGalleryView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(CListGalleryView view) {
		return view.refresh;
	}

	public static void setRefresh(CListGalleryView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static void setFirstLoad(CListGalleryView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}
