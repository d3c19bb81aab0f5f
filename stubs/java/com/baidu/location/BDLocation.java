package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (the SDK is closed): a position reported by the
 * LocationClient stand-in, with its accuracy radius in metres.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;

	BDLocation(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}
}
