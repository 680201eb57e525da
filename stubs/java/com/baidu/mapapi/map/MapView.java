/*
 * Stand-in for the Baidu map SDK's map view (the SDK is not served here): a ViewGroup that holds
 * its overlays (drawn over a blank map, no tiles) and child views placed at map points, with a
 * controller that keeps centre and zoom. A tap goes to the overlays, topmost first; its state
 * (centre, zoom) is kept in a Bundle; while paused it draws nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapView extends ViewGroup {
	/** Where a child view goes: at a map point (or the top left without one), centred on it with alignment 1. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		final GeoPoint point;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean paused;

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
		setClickable(true);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public float getZoomLevel() {
		return controller.zoom;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		refresh();
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("mapview.latitude", controller.center.getLatitudeE6());
		state.putInt("mapview.longitude", controller.center.getLongitudeE6());
		state.putFloat("mapview.zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("mapview.latitude")) {
			controller.zoom = state.getFloat("mapview.zoom");
			controller.setCenter(new GeoPoint(state.getInt("mapview.latitude"), state.getInt("mapview.longitude")));
		}
	}

	/** Pixels to a millionth of a degree at the zoom (256 pixels span the world at zoom 0). */
	private double scale() {
		return 256 * Math.pow(2, controller.zoom) / 360e6;
	}

	Point toPixels(GeoPoint point) {
		return new Point((int) Math.round(getWidth() / 2 + (point.getLongitudeE6() - controller.center.getLongitudeE6()) * scale()),
				(int) Math.round(getHeight() / 2 - (point.getLatitudeE6() - controller.center.getLatitudeE6()) * scale()));
	}

	private GeoPoint fromPixels(float x, float y) {
		return new GeoPoint((int) (controller.center.getLatitudeE6() - (y - getHeight() / 2) / scale()),
				(int) (controller.center.getLongitudeE6() + (x - getWidth() / 2) / scale()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			Point at = params.point == null ? new Point(0, 0) : toPixels(params.point);
			int x = (params.alignment & 1) != 0 ? at.x - child.getMeasuredWidth() / 2 : at.x;
			int y = params.point == null ? at.y : at.y - child.getMeasuredHeight();
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; !paused && i < overlays.size(); i++) {
			overlays.get(i).draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && isClickable()) {
			GeoPoint point = fromPixels(event.getX(), event.getY());
			for (int i = overlays.size() - 1; i >= 0 && !overlays.get(i).onTap(point, this); i--) {
			}
		}
		return isClickable();
	}
}
