/*
 * Width and height come from the display metrics, in pixels.
 */
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * Stand-in for xUtils 2 BitmapCommonUtils: the screen size, used as the largest decode size.
 */
public class BitmapCommonUtils {

	public static Size getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Size(dm.widthPixels, dm.heightPixels);
	}
}
