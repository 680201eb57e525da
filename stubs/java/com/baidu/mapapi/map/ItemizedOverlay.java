/*
 * Stand-in for the Baidu map SDK's marker overlay (the SDK is not served here): it keeps its items,
 * draws the marker at each and hands a tap on item i (within the marker's size of it) to onTap(i).
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(List<OverlayItem> items) {
		this.items.addAll(items);
	}

	public int size() {
		return items.size();
	}

	/** A tap on item i; true when it was taken. */
	protected boolean onTap(int index) {
		return false;
	}

	/** The nearest item within the marker's size of the tap gets it. */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		int hit = -1;
		long best = Long.MAX_VALUE;
		for (int i = 0; i < items.size(); i++) {
			Point at = mapView.toPixels(items.get(i).getPoint());
			long dx = at.x - tap.x, dy = at.y - tap.y;
			if (Math.abs(dx) <= marker.getIntrinsicWidth() && Math.abs(dy) <= marker.getIntrinsicHeight() && dx * dx + dy * dy < best) {
				best = dx * dx + dy * dy;
				hit = i;
			}
		}
		return hit >= 0 && onTap(hit);
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (OverlayItem item : items) {
			Point at = mapView.toPixels(item.getPoint());
			marker.setBounds(at.x - marker.getIntrinsicWidth() / 2, at.y - marker.getIntrinsicHeight(), at.x + marker.getIntrinsicWidth() / 2, at.y);
			marker.draw(canvas);
		}
	}
}
