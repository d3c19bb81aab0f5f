/*
 * Stores and checks string values in the app's private preferences file named by FILE_NAME.
 */
package com.dalmero.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

	/** 偏好设置文件 */
	public static final String FILE_NAME = "share_data";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存一个字符串
	 */
	public static void put(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, and its success result is ignored.
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * 是否保存过 key
	 */
	public static boolean contains(Context context, String key) {
		return prefs(context).contains(key);
	}
}
