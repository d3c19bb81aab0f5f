package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SMS verification SDK (the SDK and its SMS server are closed/absent). Results go
 * to every registered EventHandler on a background thread, as in the SDK. No SMS can be sent from
 * this host: getVerificationCode and submitVerificationCode both report failure (result 0) with
 * a Throwable whose message is JSON with a "detail" text, the form the app reads.
 */
public class SMSSDK {

	private static final int EVENT_GET_VERIFICATION_CODE = 2;
	private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	private static final int RESULT_ERROR = 0;

	private static final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static String appKey;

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
		Log.w("SMSSDK", "getVerificationCode +" + country + " " + phone + " (app key " + appKey + "): no SMS service");
		notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
				new Throwable("{\"detail\":\"短信服务不可用，验证码无法发送\"}"));
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		Log.w("SMSSDK", "submitVerificationCode +" + country + " " + phone + ": no code was sent");
		notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
				new Throwable("{\"detail\":\"短信服务不可用，验证码无法验证\"}"));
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
