/*
 * Stand-in for the Baidu location SDK's listener (the SDK is not served here): it receives each
 * fix and each place found.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
