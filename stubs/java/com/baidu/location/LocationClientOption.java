package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (the SDK is closed): whether GPS may be used, the
 * coordinate type asked for and the scan interval in ms.
 */
public class LocationClientOption {

	boolean openGps;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
