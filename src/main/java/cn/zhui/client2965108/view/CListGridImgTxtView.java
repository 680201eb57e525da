/*
 * Shows a list as a two-column grid of picture-and-text cells, loaded page by page by
 * Api.fetchList on a worker thread. reload resets the view to page 1 and starts loadRunnable. The
 * scroll listener is handed the view and can use the static accessors to advance the page, clear
 * refreshing and start the runnable again. Each result returns to the UI thread through handler
 * and goes to show(). show() either reports a failed status or replaces or extends the items, and
 * takes the page index and page count from the response. loading is set on the worker thread and
 * cleared on the UI thread.
 */
package cn.zhui.client2965108.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.GalleryData;
import unnamed.GalleryItem;
import unnamed.GridRefreshCallback;
import unnamed.GridReloadCallback;
import unnamed.GridScrollListener;
import unnamed.LoadingDialog;
import unnamed.TopicListAdapter;

/**
 * A list page as a grid of cells with a picture and its title and summary; a cell opens its item.
 * Scrolling to the end loads the next page.
 */
public class CListGridImgTxtView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	/**
	 * After the first successful show this same list is the adapter's cell list, so changes to it
	 * appear on the next notify.
	 */
	private final ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private final GridAdapter adapter = new GridAdapter();
	/**
	 * Built with the view on the UI thread, so the results posted to it are handled there.
	 */
	private final Handler handler = new Handler();
	private final Dialog loadingDialog;
	/**
	 * page and pageCount both start at 1 and are overwritten by every successful response.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Starts at -1 and goes back to -1 on each reload; it is read and written only through the
	 * accessors.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean refreshing = true;

	/** Loads the page at page; the grid shows it, a failure is told. */
	private final Runnable loadRunnable = new Runnable() {
		public void run() {
			// This flag is set on the worker thread. It is cleared later on the UI thread, by show
			// or by the failure handler.
			loading = true;
			try {
				// It always requests the page currently held in page, so the caller must set page
				// before starting the runnable.
				final GalleryData data = Api.fetchList(activity, item, "", page, 0, "");
				handler.post(new Runnable() {
					public void run() {
						show(data);
					}
				});
			} catch (Exception e) {
				handler.post(new Runnable() {
					public void run() {
						// On an exception the items are untouched and page keeps the value it was
						// given for this request.
						loading = false;
						loadingDialog.dismiss();
						ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
					}
				});
			}
		}
	};

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		GridView grid = new GridView(activity);
		grid.setNumColumns(2);
		grid.setAdapter(adapter);
		grid.setOnScrollListener(new GridScrollListener(this));
		addView(grid);
		loadingDialog = LoadingDialog.create(activity);
		activity.dataCallback = new GridRefreshCallback(this);
		activity.loadCallback = new GridReloadCallback(this);
		reload(this);
	}

	private void show(GalleryData data) {
		loading = false;
		loadingDialog.dismiss();
		// On a failed status the items and the page counters stay as they were.
		if (!data.status.success) {
			ActionDispatcher.showError(activity, data.status.message, data.status);
			return;
		}
		// refreshing is not cleared here. For example, reload brings a page of 10, giving 10
		// items; once refreshing is false, the next page of 10 is appended, giving 20.
		if (refreshing) {
			items.clear();
		}
		items.addAll(data.galleryItems);
		// The server's page numbering replaces the local counter.
		page = data.pageInfo.pageIndex;
		pageCount = data.pageInfo.pageCount;
		// This hands over the same list, so the adapter and the view share it from now on.
		adapter.setItems(items);
		activity.applyPageData(data);
	}

	/** The cells of the grid: each item's picture, title and summary; a tap runs its first action. */
	public final class GridAdapter extends BaseAdapter {
		private ArrayList<GalleryItem> cells = new ArrayList<GalleryItem>();

		public void setItems(ArrayList<GalleryItem> items) {
			cells = items;
			notifyDataSetChanged();
		}

		public int getCount() {
			return cells.size();
		}

		public Object getItem(int position) {
			return cells.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final GalleryItem cell = cells.get(position);
			// Cells are half the screen wide and three quarters as tall as they are wide. A
			// 720-pixel screen gives 360 by 270.
			int width = activity.screenWidth / 2;
			View view = TopicListAdapter.itemView(activity, convertView, parent, cell, width, width * 3 / 4);
			// A new listener is set on every call, because a recycled view must open the cell it
			// now shows.
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// A cell with no actions ignores taps.
					if (!cell.actions.isEmpty()) {
						ActionDispatcher.dispatch(activity, cell.actions.get(0), null);
					}
				}
			});
			return view;
		}
	}

	/** Loads the grid again from its first page. */
	public static void reload(CListGridImgTxtView view) {
		view.page = 1;
		view.refreshing = true;
		view.lastFirstVisible = -1;
		// The dialog is shown before the thread starts; show() or the failure handler dismisses
		// it.
		view.loadingDialog.show();
		new Thread(view.loadRunnable).start();
	}

	public static GridAdapter getGridAdapter(CListGridImgTxtView view) {
		return view.adapter;
	}

	public static ArrayList<GalleryItem> getItems(CListGridImgTxtView view) {
		return view.items;
	}

	public static int getLastFirstVisible(CListGridImgTxtView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridImgTxtView view, int position) {
		view.lastFirstVisible = position;
	}

	public static Runnable getLoadRunnable(CListGridImgTxtView view) {
		return view.loadRunnable;
	}

	public static Dialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}

	public static int getPage(CListGridImgTxtView view) {
		return view.page;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static void nextPage(CListGridImgTxtView view) {
		view.page++;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setRefreshing(CListGridImgTxtView view, boolean refreshing) {
		view.refreshing = refreshing;
	}
}
