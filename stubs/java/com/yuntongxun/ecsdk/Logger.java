package com.yuntongxun.ecsdk;

import android.util.Log;

/**
 * Stand-in for the IM SDK's logger (the SDK itself is closed): writes to logcat.
 */
public class Logger {

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
