package com.invest.dalmero;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of InvestApplication (the Test prefix convention): the JVM host has
 * no native libraries, so SoLoader runs in its test mode before Fresco starts.
 */
public class TestInvestApplication extends InvestApplication {

	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
	}
}
