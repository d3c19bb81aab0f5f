package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the IM SDK's thread helper (the SDK itself is closed): runs a task on the main
 * thread.
 */
public class ECHandlerHelper {

	private static Handler uiHandler;

	public static boolean postRunnOnUI(Runnable r) {
		synchronized (ECHandlerHelper.class) {
			if (uiHandler == null) {
				uiHandler = new Handler(Looper.getMainLooper());
			}
		}
		return uiHandler.post(r);
	}
}
