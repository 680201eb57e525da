/*
 * Puts a Baidu map with a my-location overlay and a locate button in a frame, and points five of
 * the activity's lifecycle hooks at this view. It then fetches page 1 of the list on a worker
 * thread. On success, show() keeps the data, applies it to the activity and runs MapInitTask,
 * which is handed the view. mapView and popupView are static, so a newly built instance replaces
 * the map that getMapView and getMapController return for every instance. setLocationOption turns
 * on GPS for the location client.
 */
package cn.zhui.client2965108.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.GalleryData;
import unnamed.LocationToggleListener;
import unnamed.MapDestroyCallback;
import unnamed.MapInitTask;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.PoiOverlay;

/**
 * A list page on a map: a marker for each item with a place, the map centred on the first. A tap
 * on a marker shows its title, a second one opens it; the locate button follows the phone's
 * position. The map goes with the screen through pause, resume, save, restore and destroy.
 */
public class CListMapView extends FrameLayout {
	/**
	 * Static: it holds the map of the last instance constructed, not of any particular one.
	 */
	private static MapView mapView;
	private static View popupView;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final LocationClient locationClient;
	private final MyLocationOverlay locationOverlay;
	/**
	 * A single instance kept for the view's whole life.
	 */
	private final LocationData locationData = new LocationData();
	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private final Button locateButton;
	private GalleryData pageData;
	private PoiOverlay poiOverlay;
	/**
	 * Starts at -1, before any marker index has been set.
	 */
	private int selectedIndex = -1;
	private boolean locating;

	public CListMapView(BaseActivity activity, final ActionItem item) {
		super(activity);
		this.activity = activity;
		// Each constructor replaces the shared static map.
		mapView = new MapView(activity);
		addView(mapView);
		locationOverlay = new MyLocationOverlay(mapView);
		// The location overlay is added before any list data arrives, so it is on the map even if
		// the fetch fails.
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity);
		// The listener is registered here, but this constructor does not start the client.
		locationClient.registerLocationListener(new MapLocationListener(this));
		locateButton = new Button(activity);
		locateButton.setText(R.string.locate);
		locateButton.setBackgroundResource(R.drawable.ic_action_locate);
		locateButton.setOnClickListener(new LocationToggleListener(this));
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		// Each assignment replaces whatever hook the activity held, so the last map view built
		// owns them.
		activity.dataCallback = new MapResumeCallback(this);
		activity.saveStateCallback = new MapSaveStateCallback(this);
		activity.destroyCallback = new MapDestroyCallback(this);
		activity.pauseHelper = new CListMapPauseHelper(this);
		activity.restoreHelper = new CListMapRestoreHelper(this);
		new Thread(new Runnable() {
			public void run() {
				try {
					// Only page 1 is ever requested; this class does no paging.
					final GalleryData data = Api.fetchList(CListMapView.this.activity, item, "", 1, 0, "");
					handler.post(new Runnable() {
						public void run() {
							show(data);
						}
					});
				} catch (Exception e) {
					handler.post(new Runnable() {
						public void run() {
							// After an exception, pageData stays null and no markers are made.
							ActionDispatcher.showError(CListMapView.this.activity, CListMapView.this.activity.getString(R.string.network_error), null);
						}
					});
				}
			}
		}).start();
	}

	private void show(GalleryData data) {
		// After a failed status, pageData also stays null and MapInitTask never runs.
		if (!data.status.success) {
			ActionDispatcher.showError(activity, data.status.message, data.status);
			return;
		}
		pageData = data;
		activity.applyPageData(data);
		// run() is called directly, so the task runs on the UI thread right away rather than on a
		// new thread.
		new MapInitTask(this).run();
	}

	/** The location client asks the GPS. */
	public static void setLocationOption(CListMapView view) {
		LocationClientOption option = new LocationClientOption();
		// Only GPS is switched on; every other option keeps its default.
		option.setOpenGps(true);
		view.locationClient.setLocOption(option);
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static Activity getActivity(CListMapView view) {
		return view.activity;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static View getLocateButton(CListMapView view) {
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static MapController getMapController(CListMapView view) {
		// The argument is ignored: this always returns the controller of the shared static map.
		return mapView.getController();
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static GalleryData getPageData(CListMapView view) {
		return view.pageData;
	}

	public static PoiOverlay getPoiOverlay(CListMapView view) {
		return view.poiOverlay;
	}

	public static void setPoiOverlay(CListMapView view, PoiOverlay overlay) {
		view.poiOverlay = overlay;
	}

	public static int getSelectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}
}
