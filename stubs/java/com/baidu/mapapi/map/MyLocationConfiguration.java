package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's own-location display settings (the SDK is closed): the app only
 * declares a field of the nested LocationMode type.
 */
public class MyLocationConfiguration {

	/**
	 * Only NORMAL exists here; the SDK also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode {
		NORMAL
	}
}
