/*
 * Keeps one code per country-plus-phone key in a static map. A new request replaces the old code,
 * and a matching submit removes it, so each code works once. initSDK keeps only the key, for the
 * log line.
 */
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SMS verification SDK (the SDK and its SMS server are closed/absent). Results go
 * to every registered EventHandler on a background thread, as in the SDK. No SMS is sent:
 * getVerificationCode records a fresh 4-digit code for the phone and logs it (tag "SMSSDK");
 * submitVerificationCode succeeds (result -1) only with that code, and otherwise fails (result 0)
 * with a Throwable whose message is JSON with a "detail" text, the form the app reads.
 */
public class SMSSDK {

	private static final int EVENT_GET_VERIFICATION_CODE = 2;
	private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	private static final int RESULT_COMPLETE = -1;
	private static final int RESULT_ERROR = 0;

	private static final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static String appKey;
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	public static void initSDK(Context context, String key, String secret, boolean warnOnReadContact) {
		appKey = key;
	}

	public static void registerEventHandler(EventHandler handler) {
		if (handler != null) {
			handlers.addIfAbsent(handler);
		}
	}

	public static void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		codes.put(country + phone, code);
		Log.i("SMSSDK", "verification code for +" + country + " " + phone + " (app key " + appKey + "): " + code);
		// false: the number was not verified without a code ("smart" verification)
		notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String sent = codes.get(country + phone);
		if (sent == null) {
			notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"请先获取验证码\"}"));
		} else if (sent.equals(code)) {
			codes.remove(country + phone);
			notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
		} else {
			notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"验证码错误\"}"));
		}
	}

	private static void notifyHandlers(final int event, final int result, final Object data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : handlers) {
					handler.afterEvent(event, result, data);
				}
			}
		}).start();
	}
}
