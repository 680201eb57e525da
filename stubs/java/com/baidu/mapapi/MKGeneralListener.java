/*
 * Stand-in for the Baidu map SDK's general listener (the SDK is not served here): the two
 * callbacks through which the map engine reports its network and key-permission state.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
