/*
 * Stand-in for the Baidu location SDK's fix (the SDK is not served here): a position with its
 * accuracy radius and direction, taken from an Android Location.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	/** The direction of travel, in degrees (the SDK's own spelling). */
	public float getDerect() {
		return location.getBearing();
	}
}
