/*
 * Stand-in for Google Play services maps' controls (not served here): whether the compass shows.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean compass;

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public boolean isCompassEnabled() {
		return compass;
	}
}
