package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (the SDK is closed): whether GPS may be used, the
 * coordinate type asked for and the scan interval in ms. The LocationClient stand-in reports its
 * one fix whatever they are, so they are taken and not kept.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
