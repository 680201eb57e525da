/*
 * Lists the shops near by for an action, loading pages on background threads and filling the list
 * on the main thread. The constructor connects the search, list and city views to helper classes
 * and sets the header title. It then starts two threads: AroundLoadTask for the first page and a
 * fetch of the city list. AroundLoadTask's results go through onShopsLoaded, which posts
 * AroundLoadResultTask to the main looper. The helpers read and change pageIndex, keyword,
 * selectedCity and the loading flags through the static accessors, and cityDialog is static,
 * shared by every instance.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.Api;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundDistrictAdapter;
import unnamed.AroundDistrictClickListener;
import unnamed.AroundLoadResultTask;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundSearchEditorListener;
import unnamed.AroundSearchFocusListener;
import unnamed.AroundSearchTextWatcher;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopInfo;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopResult;
import unnamed.CityInfo;
import unnamed.CityListResponse;
import unnamed.ScrollStateListener;

/**
 * The shops near by, ten a page (AroundLoadTask), filtered by the region picked in the city dialog
 * and by the search box; the next page loads at the end of the list, a tap opens the shop.
 */
public class WeShopAroundView extends LinearLayout {
	/** The city dialog that shows. */
	private static Dialog cityDialog;
	public InputMethodManager inputManager;
	private final BaseActivity activity;
	private final ActionItem actionItem;
	/**
	 * Final, so helpers can fill or clear this list but never replace it.
	 */
	private final ArrayList<AroundShopInfo> shops = new ArrayList<AroundShopInfo>();
	/**
	 * Empty until the city fetch succeeds, so a city dialog opened before then lists no regions.
	 */
	private final ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single Runnable instance; every load starts a new Thread around this same task.
	 */
	private final Runnable loadTask = new AroundLoadTask(this);
	/**
	 * The same object serves as the list's scroll listener and, through getAdapterCallback, as the
	 * adapter's scroll state.
	 */
	private final ScrollStateListener scrollState = new ScrollStateListener(new AroundScrollListener(this));
	private final EditText searchInput;
	private final View searchIcon;
	private final TextView cityText;
	private final ListView shopList;
	private AroundShopResult shopResult;
	private AroundShopAdapter shopAdapter;
	private CityInfo selectedCity;
	/**
	 * The search starts empty and the paging starts on page 1; pageCount stays 0 until a result
	 * sets it.
	 */
	private String keyword = "";
	private int pageIndex = 1;
	private int pageCount;
	private int lastVisibleItem;
	private boolean loading;
	private boolean refreshing;

	public WeShopAroundView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		actionItem = item;
		inflate(activity, R.layout.weshop_around, this);
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		searchInput = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		cityText = (TextView) findViewById(R.id.around_city);
		shopList = (ListView) findViewById(R.id.around_list);
		searchInput.setOnClickListener(new AroundSearchFocusListener(this));
		searchInput.setOnEditorActionListener(new AroundSearchEditorListener(this));
		searchInput.addTextChangedListener(new AroundSearchTextWatcher(this));
		shopList.setOnItemClickListener(new AroundShopItemClickListener(this));
		shopList.setOnScrollListener(scrollState);
		cityText.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showCityDialog();
			}
		});
		activity.setHeaderTitle(item.name, null);
		// The first page starts loading before the city list is requested.
		new Thread(loadTask).start();
		new Thread(new Runnable() {
			public void run() {
				try {
					// Any exception is only printed, and cities then stays empty.
					final CityListResponse list = Api.getCityList(WeShopAroundView.this.activity, 1);
					uiHandler.post(new Runnable() {
						public void run() {
							// cities is changed only on the main thread, and only when the server
							// reports success.
							if (list.status.success) {
								cities.addAll(list.cities);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Offers the regions that the server has; a pick reloads the list for it. */
	private void showCityDialog() {
		ListView list = new ListView(activity);
		// The adapter gets the live cities list, not a copy.
		list.setAdapter(new AroundDistrictAdapter(this, activity, cities));
		list.setOnItemClickListener(new AroundDistrictClickListener(this));
		// The dialog is kept in the static field so other classes can close it through
		// getCityDialog; a newer dialog replaces the reference.
		cityDialog = new AlertDialog.Builder(activity).setView(list).setNegativeButton(R.string.cancel, new AroundDialogDismissListener(this)).show();
	}

	/** Has the list show the page just loaded, on the UI thread. */
	public static void onShopsLoaded(WeShopAroundView view) {
		// Each call posts a new AroundLoadResultTask, which can run only after the current
		// main-thread work has finished.
		view.uiHandler.post(new AroundLoadResultTask(view));
	}

	public static void showError(WeShopAroundView view, BaseActivity activity, String message) {
		// The OK button goes to the same dismiss listener as the city dialog's cancel button.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new AroundDialogDismissListener(view)).show();
	}

	public static Dialog getCityDialog() {
		return cityDialog;
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopAroundView view) {
		return view.actionItem;
	}

	public static AdapterCallback getAdapterCallback(WeShopAroundView view) {
		return view.scrollState;
	}

	public static ArrayList<CityInfo> getCities(WeShopAroundView view) {
		return view.cities;
	}

	public static TextView getCityText(WeShopAroundView view) {
		return view.cityText;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static int getLastVisibleItem(WeShopAroundView view) {
		return view.lastVisibleItem;
	}

	public static void setLastVisibleItem(WeShopAroundView view, int item) {
		view.lastVisibleItem = item;
	}

	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static int getPageIndex(WeShopAroundView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopAroundView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static void incrementPage(WeShopAroundView view) {
		// The index is not checked against pageCount here.
		view.pageIndex++;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static CityInfo getSelectedCity(WeShopAroundView view) {
		return view.selectedCity;
	}

	public static void setSelectedCity(WeShopAroundView view, CityInfo city) {
		view.selectedCity = city;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListView getShopList(WeShopAroundView view) {
		return view.shopList;
	}

	public static AroundShopResult getShopResult(WeShopAroundView view) {
		return view.shopResult;
	}

	public static void setShopResult(WeShopAroundView view, AroundShopResult result) {
		view.shopResult = result;
	}

	public static ArrayList<AroundShopInfo> getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setRefreshing(WeShopAroundView view, boolean refreshing) {
		view.refreshing = refreshing;
	}
}
