/*
 * Stand-in for the Baidu location SDK's options (the SDK is not served here): whether the client
 * asks the GPS (else the network) for the position.
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
