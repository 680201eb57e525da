/*
 * Stand-in for the Baidu map SDK's map controller (the SDK is not served here): it keeps the map's
 * centre and zoom; an animation to a point ends at once and sends its message.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.refresh();
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
		mapView.refresh();
	}

	/** Whether taps on the map reach its overlays. */
	public void enableClick(boolean enabled) {
		mapView.setClickable(enabled);
	}

	public void animateTo(GeoPoint point, Message message) {
		setCenter(point);
		if (message != null) {
			message.sendToTarget();
		}
	}
}
