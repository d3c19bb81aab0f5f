package com.yuntongxun.ecsdk.core.logging;

import android.util.Log;

/**
 * Stand-in for the IM SDK's VoIP log helper (the SDK itself is closed): writes to logcat; d and
 * log format their message with String.format.
 */
public class EcsLogUtil {

	public static String getLogTag(Class<?> cls) {
		return "ECSDK." + cls.getSimpleName();
	}

	public static void d(String tag, String format, Object... args) {
		Log.d(tag, args.length == 0 ? format : String.format(format, args));
	}

	public static void log(String tag, String format, Object... args) {
		Log.i(tag, args.length == 0 ? format : String.format(format, args));
	}

	public static void logError(String tag, Throwable t, String msg) {
		Log.e(tag, msg, t);
	}
}
