package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's factory (the SDK is closed and no WeChat app can be reached from
 * this host). registerApp succeeds; a share request (SendMessageToWX.Req) is accepted: sendReq
 * logs it (tag "WXAPI") and returns true, and no response comes back. WeChat Pay is billing: a
 * payment request is never taken, so sendReq returns false and the order stays unpaid.
 * handleIntent finds no WeChat data in any intent and returns false.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInApi(appId);
	}

	private static final class StandInApi implements IWXAPI {

		private static final String TAG = "WXAPI";
		private final String appId;

		StandInApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			// The handler is never called here, unlike the WeChat SDK, which passes a WeChat
			// intent's request or response on to onReq or onResp.
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req instanceof SendMessageToWX.Req) {
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				Log.i(TAG, "share to scene " + share.scene + " for " + appId + ": " + share.message.description);
				return true;
			}
			Log.w(TAG, "sendReq " + (req == null ? null : req.transaction) + " for " + appId + ": payment not taken, unpaid");
			return false;
		}
	}
}
