/*
 * Builds a map screen on the activity's body: a MapView filling it and a locate button pinned to
 * the bottom-right corner. It also keeps a location client connected from onCreate to onDestroy.
 * The button's click listener is handed the activity and can reach the map, button, client and
 * locating flag through the static accessors. isLocationEnabled reports whether either position
 * provider is switched on.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.LocateClickListener;

/**
 * The phone's position on a Google map: the locate button shows it (with the compass) and moves
 * the map there, or opens the location settings while locating is off; a second tap hides it.
 */
public class CListGMapView extends BaseActivity {
	/**
	 * Created in onCreate, on the main thread, so anything posted to it runs on the UI thread.
	 */
	public Handler handler;
	private GoogleMap map;
	private Button locateButton;
	private LocationClient locationClient;
	private boolean locating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		MapView mapView = new MapView(this);
		map = mapView.getMap();
		// -1 is MATCH_PARENT, so the map fills the body in both directions.
		body.addView(mapView, -1, -1);
		locateButton = new Button(this);
		locateButton.setText(R.string.locate);
		locateButton.setBackgroundResource(R.drawable.ic_action_locate);
		locateButton.setOnClickListener(new LocateClickListener(this));
		// -2 is WRAP_CONTENT. The two rules below put the button in the bottom-right corner of the
		// body.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		body.addView(locateButton, params);
		locationClient = new LocationClient(this);
		// connect() only starts the connection and returns at once; the matching disconnect
		// happens in onDestroy.
		locationClient.connect();
	}

	@Override
	protected void onDestroy() {
		// The client is disconnected before the base activity's own teardown runs.
		locationClient.disconnect();
		super.onDestroy();
	}

	/** Whether the GPS or the network may give the phone's position. */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True if either provider is on: GPS off with the network provider on still gives true,
		// and only both off gives false.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static View getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	public static boolean isLocating(CListGMapView view) {
		return view.locating;
	}

	/**
	 * This setter is the only place that changes the flag; it starts false.
	 */
	public static void setLocating(CListGMapView view, boolean locating) {
		view.locating = locating;
	}
}
