/*
 * Initialises Fresco once in Application.onCreate, which runs before any activity inflates a
 * layout.
 */
package com.invest.dalmero;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the image library that SimpleDraweeView needs before any layout holding one is inflated.
 */
public class InvestApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Fresco.initialize(this);
	}
}
