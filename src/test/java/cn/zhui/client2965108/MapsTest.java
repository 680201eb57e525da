/*
 * Exercises both map screens the launcher can open and the map engine's permission listener.
 * Helpers simulate a user: a pixel tap is sent as a down and an up event, a location is pushed
 * through the shadow location manager, and a button's state is read from the drawable resource its
 * background was built from. The tests then check the map centre, the markers and their popup, the
 * locate button's start and stop cycle across saved state and destruction, and what the app does
 * when it starts with no network.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.CListGMapView;
import cn.zhui.client2965108.view.CListMapView;
import unnamed.MapGeneralListener;

/** The map screens as the launcher opens them, and the map engine's listener. */
public class MapsTest extends ListTestCase {

	/**
	 * Returns only the intent the launcher fires for the module, so a test can build the screen
	 * with its own controller.
	 */
	private static Intent moduleIntent(String label) throws Exception {
		return started(tapModule(label));
	}

	private static CListMapView mapList(BaseActivity activity) throws Exception {
		CListMapView view = pageView(activity);
		// Taps are given in pixels, so the test waits until the marker overlay exists and the map
		// has a nonzero width.
		waitFor(() -> CListMapView.getPoiOverlay(view) != null && CListMapView.getMapView().getWidth() > 0);
		return view;
	}

	/** A tap on the map at that pixel. */
	private static void tapMap(MapView map, float x, float y) {
		// Both events share one timestamp and the same point, so the map sees a single tap.
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Enables the provider, then delivers one location with 30 m accuracy, stamped with the
	 * current time.
	 */
	private static void knownLocation(Context context, String provider, double latitude, double longitude) {
		ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(provider, true);
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(30);
		location.setTime(System.currentTimeMillis());
		locations.simulateLocation(location);
	}

	/**
	 * Returns the drawable resource id the background came from, so it can be compared with
	 * R.drawable values.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void mapListCentresOnTheFirstPlaceAndASecondTapOnAMarkerOpensItsCard() throws Exception {
		BaseActivity activity = openModule("附近门店");
		CListMapView view = mapList(activity);
		MapView map = CListMapView.getMapView();
		// Centres are in millionths of a degree: 39915000 is 39.915° latitude, and 116404000 is
		// 116.404° longitude.
		assertEquals(39915000, map.getMapCenter().getLatitudeE6());
		assertEquals(116404000, map.getMapCenter().getLongitudeE6());
		assertEquals(14f, map.getZoomLevel(), 0);
		assertEquals(2, CListMapView.getPoiOverlay(view).size());

		// The map is centred on the first place, so a tap at the middle of the view lands on its
		// marker and shows its popup.
		tapMap(map, map.getWidth() / 2, map.getHeight() / 2);
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("微店旗舰店", text(CListMapView.getPopupView(), R.id.item_name));
		// A tap away from every marker hides the popup again.
		tapMap(map, 0, 0);
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
		// Tapping the same marker twice opens that place's card, which is started with
		// FLAG_ACTIVITY_NEW_TASK.
		tapMap(map, map.getWidth() / 2, map.getHeight() / 2);
		tapMap(map, map.getWidth() / 2, map.getHeight() / 2);
		Intent card = started(activity);
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertTrue((card.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		MapCardActivity cardScreen = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
		assertTrue(texts(cardScreen.getWindow().getDecorView()).containsAll(
				java.util.Arrays.asList("微店旗舰店", "春装全场八折", "北京市东城区王府井大街 1 号", "010-12345678")));
		// This view on the card starts the dialler with the place's number.
		cardScreen.findViewById(R.id.not_login_layout).performClick();
		Intent dial = shadowOf(cardScreen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-12345678", dial.getDataString());
	}

	@Test
	public void aMarkerAfterAPlaceWithoutCoordinatesShowsAndOpensItsOwnItem() throws Exception {
		BaseActivity activity = openModule("附近门店");
		CListMapView view = mapList(activity);
		// The second marker's point is tapped directly on the overlay; even though the place
		// before it has no coordinates, the popup and the opened page must belong to this marker's
		// own item.
		GeoPoint second = new GeoPoint(39909000, 116460000);
		CListMapView.getPoiOverlay(view).onTap(second, CListMapView.getMapView());
		assertEquals("国贸店", text(CListMapView.getPopupView(), R.id.item_name));
		CListMapView.getPoiOverlay(view).onTap(second, CListMapView.getMapView());
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
	}

	@Test
	public void locateButtonFollowsThePhoneAndTheMapGoesWithTheScreen() throws Exception {
		// The location is set before the screen is built, so the first locate click already finds
		// it: 31.2304° appears as 31230400 in map units.
		knownLocation(org.robolectric.RuntimeEnvironment.getApplication(), LocationManager.GPS_PROVIDER, 31.2304, 121.4737);
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, moduleIntent("附近门店")).setup();
		CListMapView view = mapList(controller.get());
		MapView map = CListMapView.getMapView();
		View locate = CListMapView.getLocateButton(view);
		// The state is saved before locating, so restoring it later brings back the first place's
		// centre.
		Bundle state = new Bundle();
		controller.saveInstanceState(state);

		// The first click starts the location client, turns on the compass and shows the loading
		// icon; a second click undoes all three.
		locate.performClick();
		waitFor(() -> map.getMapCenter().getLatitudeE6() == 31230400);
		assertEquals(121473700, map.getMapCenter().getLongitudeE6());
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.ic_action_locate_loading, background(locate));
		locate.performClick();
		waitFor(() -> !CListMapView.getLocationClient(view).isStarted());
		assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.ic_action_locate, background(locate));

		controller.pause().resume();
		controller.get().onRestoreInstanceState(state);
		assertEquals(39915000, map.getMapCenter().getLatitudeE6());
		locate.performClick();
		waitFor(() -> CListMapView.getLocationClient(view).isStarted());
		// Destroying the screen must stop a running client and remove every overlay from the map.
		controller.pause().stop().destroy();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertTrue(map.getOverlays().isEmpty());
	}

	@Test
	public void googleMapLocateOpensTheSettingsWhileLocatingIsOffElseMovesToTheLastPlace() throws Exception {
		Intent intent = moduleIntent("我的位置");
		assertEquals(CListGMapView.class.getName(), intent.getComponent().getClassName());
		CListGMapView screen = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		ShadowLocationManager locations = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
		// Both providers are switched off, so the first locate click must also open the location
		// source settings.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		GoogleMap map = CListGMapView.getMap(screen);
		View locate = CListGMapView.getLocateButton(screen);

		locate.performClick();
		waitFor(() -> map.isMyLocationEnabled());
		assertTrue(map.getUiSettings().isCompassEnabled());
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
		locate.performClick();
		waitFor(() -> !map.isMyLocationEnabled());
		assertFalse(map.getUiSettings().isCompassEnabled());
		assertEquals(R.drawable.ic_action_locate, background(locate));

		// Once a network location exists, a locate click moves the camera there at zoom 14 and
		// opens no settings screen.
		knownLocation(screen, LocationManager.NETWORK_PROVIDER, 22.5431, 114.0579);
		locate.performClick();
		waitFor(() -> map.getCameraPosition().zoom == 14f);
		assertEquals(22.5431, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(114.0579, map.getCameraPosition().target.longitude, 1e-9);
		assertTrue(shadowOf(screen).getNextStartedActivity() == null);
	}

	@Test
	public void mapEngineErrorsAtTheAppsStartAreToldAndAKeyRefusalWithdrawsThePermission() throws Exception {
		MyApplication app = MyApplication.instance;
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, running onCreate again must show the network error toast and
		// leave the permission granted.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.onCreate();
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertTrue(app.permissionGranted);
		// A permission state of 0 keeps the permission, while 300 withdraws it.
		new MapGeneralListener().onGetPermissionState(0);
		assertTrue(app.permissionGranted);
		new MapGeneralListener().onGetPermissionState(300);
		assertFalse(app.permissionGranted);
	}
}
