package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu map SDK's geocoding callback (the SDK is closed): results arrive on the
 * main thread.
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
