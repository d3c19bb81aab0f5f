package com.baidu.speechsynthesizer.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the offline speech SDK's device id helper (the SDK itself is closed): the device id
 * a licence is bound to, taken from Settings.Secure.ANDROID_ID ("" when the system has none).
 */
public class DeviceIdUtil {

	public static String getCuid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
