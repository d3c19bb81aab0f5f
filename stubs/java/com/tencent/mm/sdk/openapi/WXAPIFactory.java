package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's factory (the SDK is closed and no WeChat app can be reached from
 * this host). The API it makes answers as the SDK does when WeChat is not installed:
 * registerApp and sendReq return false, so nothing is shared or paid and no response ever comes
 * back; handleIntent finds no WeChat data in any intent and returns false.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NoWeChatApi(appId);
	}

	private static final class NoWeChatApi implements IWXAPI {

		private static final String TAG = "WXAPI";
		private final String appId;

		NoWeChatApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			Log.w(TAG, "registerApp " + appId + ": WeChat is not installed");
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Log.w(TAG, "sendReq " + (req == null ? null : req.transaction) + " for " + appId + ": WeChat is not installed");
			return false;
		}
	}
}
