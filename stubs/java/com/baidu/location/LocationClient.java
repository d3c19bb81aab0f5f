package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (the SDK and its location server are closed/absent)
 * that hands on to the platform: start() takes the last known position from LocationManager, GPS
 * first (when the option allows GPS and fine location is granted), then the network provider,
 * and reports it once to the registered listeners on the main thread. No fix, no report.
 * Coordinates stay in the platform's WGS84; the coordinate type and scan interval of the option
 * are not applied.
 */
public class LocationClient {

	private static final String TAG = "LocationClient";

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		final Location location = lastKnownLocation();
		if (location == null) {
			Log.w(TAG, "no location fix available");
			return;
		}
		final BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				List<BDLocationListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<BDLocationListener>(listeners);
				}
				for (BDLocationListener l : copy) {
					l.onReceiveLocation(bdLocation);
				}
			}
		});
	}

	private Location lastKnownLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
		boolean coarse = fine || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
		Location location = null;
		if (option.openGps && fine) {
			location = lastKnown(lm, LocationManager.GPS_PROVIDER);
		}
		if (location == null && coarse) {
			location = lastKnown(lm, LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	private static Location lastKnown(LocationManager lm, String provider) {
		try {
			return lm.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			Log.w(TAG, e);
		} catch (IllegalArgumentException e) {
			// the provider is not present on this device
			Log.w(TAG, e);
		}
		return null;
	}

	private boolean granted(String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}
}
