/*
 * Stand-in for the Baidu map SDK's engine (the SDK is not served here): init checks the network
 * and the key, and reports a failure of either to the general listener (network error 2, key
 * refused 300).
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onGetNetworkState(2);
		}
		if (key == null || key.length() == 0) {
			listener.onGetPermissionState(300);
		}
		return true;
	}
}
