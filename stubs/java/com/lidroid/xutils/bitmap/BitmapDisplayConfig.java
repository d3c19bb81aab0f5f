/*
 * Null fields mean no downscaling and the default pixel format.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.util.Size;

/**
 * Stand-in for xUtils 2 BitmapDisplayConfig: how BitmapUtils decodes an image (pixel format, and
 * the size it is scaled down to fit).
 */
public class BitmapDisplayConfig {

	private Bitmap.Config bitmapConfig;
	private Size bitmapMaxSize;

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public Size getBitmapMaxSize() {
		return bitmapMaxSize;
	}

	public void setBitmapMaxSize(Size bitmapMaxSize) {
		this.bitmapMaxSize = bitmapMaxSize;
	}
}
