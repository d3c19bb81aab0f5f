package com.mob.tools.utils;

import android.content.Context;

/**
 * Stand-in for the SMS SDK's resource lookup helper (the SDK is closed): finds a string resource
 * of the app by name; 0 when there is none.
 */
public class R {

	public static int getStringRes(Context context, String name) {
		if (context == null || name == null) {
			return 0;
		}
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
