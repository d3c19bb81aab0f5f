/*
 * Records the pixel height of the given Activity's default display once, at construction.
 */
package com.dalmero.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕信息：取自 Activity 所在的显示屏。
 */
public class ScreenInfo {
	//屏幕高度(px)
	private int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels;
	}

	public int getHeight() {
		return height;
	}
}
