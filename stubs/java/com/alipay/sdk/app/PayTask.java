package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Alipay SDK's payment call (the SDK and the Alipay service are closed/absent).
 * No payment can be made from this host, so every order comes back unpaid with the network
 * error status 6002, in the SDK's result format:
 * "resultStatus={6002};memo={...};result={}".
 */
public class PayTask {

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Blocking in the SDK, so callers run it off the main thread; showLoading has no effect here. */
	public String pay(String orderInfo, boolean showLoading) {
		// orderInfo is never read here; the Alipay SDK sends it to Alipay.
		Log.w("PayTask", "pay from " + activity.getClass().getSimpleName() + ": Alipay cannot be reached, order not paid");
		return "resultStatus={6002};memo={网络连接出错};result={}";
	}
}
