package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's geocoder (the SDK and its geocoding server are closed/absent)
 * that hands on to the platform's android.location.Geocoder, on a background thread, for the
 * application's context. reverseGeoCode reports a ReverseGeoCodeResult to the listener on the main
 * thread: NO_ERROR with the address, city and the nearby addresses as POIs when the platform
 * found any; RESULT_NOT_FOUND when it found none; NETWORK_ERROR when the platform geocoder is
 * missing or fails.
 */
public class GeoCoder {

	private static final String TAG = "GeoCoder";
	private static final int MAX_RESULTS = 10;

	private OnGetGeoCoderResultListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Returns false when there is no position to look up. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		final LatLng location = option.location;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ReverseGeoCodeResult result = lookUp(location);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetReverseGeoCodeResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}

	private static ReverseGeoCodeResult lookUp(LatLng location) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = location;
		Context context = applicationContext();
		if (context == null || !Geocoder.isPresent()) {
			result.error = SearchResult.ERRORNO.NETWORK_ERROR;
			return result;
		}
		List<Address> addresses;
		try {
			addresses = new Geocoder(context).getFromLocation(location.latitude, location.longitude, MAX_RESULTS);
		} catch (IOException e) {
			Log.w(TAG, e);
			result.error = SearchResult.ERRORNO.NETWORK_ERROR;
			return result;
		} catch (IllegalArgumentException e) {
			Log.w(TAG, e);
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return result;
		}
		if (addresses == null || addresses.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return result;
		}
		Address first = addresses.get(0);
		result.address = addressText(first);
		result.addressDetail.city = first.getLocality();
		for (Address a : addresses) {
			PoiInfo poi = new PoiInfo();
			poi.name = a.getFeatureName();
			poi.address = addressText(a);
			poi.city = a.getLocality();
			if (a.hasLatitude() && a.hasLongitude()) {
				poi.location = new LatLng(a.getLatitude(), a.getLongitude());
			}
			result.poiList.add(poi);
		}
		result.error = SearchResult.ERRORNO.NO_ERROR;
		return result;
	}

	/** The address lines joined, e.g. "Street 1, City". */
	private static String addressText(Address a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(a.getAddressLine(i));
		}
		return sb.toString();
	}

	/**
	 * The SDK reads its context from its own initialisation, which the app never calls; the
	 * running application is taken from the platform instead.
	 */
	private static Context applicationContext() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			Log.w(TAG, e);
			return null;
		}
	}
}
