/*
 * Nothing leaves the device: the token is made once per install and then reused, and the callback
 * is posted to the main thread with flag 0.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point (the SDK and its push server are closed/absent).
 * Registration succeeds locally: the callback gets this install's token, a random 32-hex-digit
 * value kept in the private preferences "tpush_standin". No push message ever arrives.
 * <p>
 * Marker extra: an activity counts as opened from a push notification when its intent carries the
 * String extra {@link #EXTRA_FROM_NOTIFICATION} ("com.tencent.android.tpush.FROM_NOTIFICATION",
 * value = the notification's text). onActivityStarted then returns a result and removes the
 * extra, so one tap is reported once.
 */
public class XGPushManager {

	public static final String EXTRA_FROM_NOTIFICATION = "com.tencent.android.tpush.FROM_NOTIFICATION";

	private static final String TAG = "XGPushManager";
	private static final SparseArray<XGCustomPushNotificationBuilder> builders = new SparseArray<XGCustomPushNotificationBuilder>();

	public static void registerPush(Context context) {
		Log.i(TAG, "registered, token " + getToken(context));
	}

	/** Binds the account to this install; the callback runs on the main thread. */
	public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
		final String token = getToken(context);
		Log.i(TAG, "registered account " + account + ", token " + token);
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(token, 0);
				}
			});
		}
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(EXTRA_FROM_NOTIFICATION)) {
			return null;
		}
		String content = intent.getStringExtra(EXTRA_FROM_NOTIFICATION);
		intent.removeExtra(EXTRA_FROM_NOTIFICATION);
		return new XGPushClickedResult(activity.getClass().getName(), content);
	}

	public static void setPushNotificationBuilder(Context context, int notificationBuilderId, XGCustomPushNotificationBuilder builder) {
		synchronized (builders) {
			builders.put(notificationBuilderId, builder);
		}
	}

	private static synchronized String getToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("tpush_standin", Context.MODE_PRIVATE);
		String token = sp.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("token", token).commit();
		}
		return token;
	}
}
