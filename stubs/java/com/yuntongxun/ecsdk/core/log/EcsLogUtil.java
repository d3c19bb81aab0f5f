package com.yuntongxun.ecsdk.core.log;

import android.util.Log;

/**
 * Stand-in for the IM SDK's log helper (the SDK itself is closed): writes to logcat; d formats
 * its message with String.format.
 */
public class EcsLogUtil {

	public static String getTag(Class<?> cls) {
		return "ECSDK." + cls.getSimpleName();
	}

	public static String getLogTag(Class<?> cls) {
		return getTag(cls);
	}

	public static void d(String tag, String format, Object... args) {
		Log.d(tag, args.length == 0 ? format : String.format(format, args));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void printErrStackTrace(String tag, Throwable t, String msg) {
		Log.e(tag, msg, t);
	}
}
