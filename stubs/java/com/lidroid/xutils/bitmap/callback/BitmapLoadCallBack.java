/*
 * Both hooks have empty bodies; only completion and failure must be implemented.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for xUtils 2 BitmapLoadCallBack: given to BitmapUtils.display, it receives the loaded
 * bitmap (instead of the container) and the load events, all on the main thread.
 */
public abstract class BitmapLoadCallBack<T extends View> {

	/** Before the load starts. */
	public void onPreLoad(T container, String uri, BitmapDisplayConfig config) {
	}

	/** While a network image is read: bytes read so far of total (-1 when unknown). */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from);

	public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
