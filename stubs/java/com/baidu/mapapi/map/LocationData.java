/*
 * Stand-in for the Baidu map SDK's location data (the SDK is not served here): where the phone is,
 * how exactly and which way it points.
 */
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
