/*
 * Prefers the application context; run writes appId with a blocking commit on this thread.
 */
package com.baidu.speechsynthesizer.utility.stat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the offline speech SDK's licence recorder (the SDK itself is closed): on its own
 * thread, records the app id a verified licence was issued to in the private preferences
 * "tts_license" (key "appid").
 */
public class LicenseWriter extends Thread {

	private final Context context;
	private final String appId;

	public LicenseWriter(Context context, String appId) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.appId = appId;
	}

	@Override
	public void run() {
		SharedPreferences sp = context.getSharedPreferences("tts_license", Context.MODE_PRIVATE);
		sp.edit().putString("appid", appId).commit();
	}
}
