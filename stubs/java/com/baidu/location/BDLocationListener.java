package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (the SDK is closed): gets each fix on the main
 * thread.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
