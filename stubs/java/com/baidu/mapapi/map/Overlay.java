/*
 * Stand-in for the Baidu map SDK's overlay (the SDK is not served here): something that a MapView
 * draws over the map and offers each tap.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	/** Draws the overlay over the map; nothing by default. */
	void draw(Canvas canvas, MapView mapView) {
	}

	/** A tap on the map at that point; true when the overlay took it. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
