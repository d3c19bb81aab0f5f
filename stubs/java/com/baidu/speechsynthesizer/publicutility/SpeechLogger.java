package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

/**
 * Stand-in for the offline speech SDK's logger (the SDK itself is closed): writes to logcat.
 */
public class SpeechLogger {

	private static final String TAG = "SpeechSynthesizer";

	public static void logD(String msg) {
		Log.d(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}

	public static void logW(String msg) {
		Log.w(TAG, msg);
	}

	public static void logV(String msg) {
		Log.v(TAG, msg);
	}
}
