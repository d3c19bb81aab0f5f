/*
 * Receives the results of one image load: progress counts, then either the finished bitmap with
 * its config and source, or the failure drawable.
 */
package com.dalmero.interfaces;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public interface ImageRequestCallBack {
	void  onLoadProgress(long current, long total);
	void onLoadCompleted(View container,String uri,Bitmap bitmap,BitmapDisplayConfig config,BitmapLoadFrom from);
	void onLoadFailed(View container,String uri,Drawable drawable);
}
