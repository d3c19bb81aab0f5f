package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (the SDK, its location server and the device's
 * receiver are closed/absent): start() reports one fix to the registered listeners on the main
 * thread. The fix is the setting "dalmero.location" (a system property "latitude,longitude"),
 * by default a point in Shanghai's People's Square. The option's coordinate type and scan interval
 * are not applied. stop() drops a fix not yet reported.
 */
public class LocationClient {

	private static final String DEFAULT_FIX = "31.2304,121.4737";
	private static final float RADIUS = 30f;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The context is ignored in this stub; the Baidu SDK's client uses it to reach its location
	 * service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		String[] fix = System.getProperty("dalmero.location", DEFAULT_FIX).split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(fix[0].trim()), Double.parseDouble(fix[1].trim()), RADIUS);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		mainHandler.removeCallbacksAndMessages(null);
	}
}
