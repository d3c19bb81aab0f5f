package com.baidu.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speechsynthesizer.config.SynthConfig;
import com.baidu.speechsynthesizer.data.BaseSynthesizer;
import com.baidu.speechsynthesizer.data.SpeechSynthesizerImpl;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

/**
 * Stand-in for the offline speech SDK's public facade (the SDK itself is closed). Everything goes
 * through the vendored engine wrapper SpeechSynthesizerImpl, so its licence check stays in force:
 * setParam hands the data and licence paths to the wrapper's static setters and keeps every
 * other key in the SynthConfig, initEngine is the wrapper's initEngine, speak is its synthesize.
 * The wrapper's results become SpeechSynthesizerListener calls on the main thread; a failed run,
 * such as a refused licence, ends in onError with the wrapper's error code.
 * There is no audio output in this stand-in: a complete synthesis reports onSynthesizeFinish and
 * then onSpeechFinish.
 */
public class SpeechSynthesizer implements BaseSynthesizer.Listener {

	private final SynthConfig config = new SynthConfig();
	private final SpeechSynthesizerImpl impl;
	private final SpeechSynthesizerListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
		this.listener = listener;
		impl = new SpeechSynthesizerImpl(context, config);
		impl.setListener(this);
	}

	/**
	 * Only the offline engine exists here, so the mode is not looked at; the tag is only logged.
	 */
	public static SpeechSynthesizer newInstance(int mode, Context context, String tag, SpeechSynthesizerListener listener) {
		SpeechLogger.logD("newInstance mode " + mode + ", tag " + tag);
		return new SpeechSynthesizer(context, listener);
	}

	public void setApiKey(String apiKey, String secretKey) {
		SynthConfig.setApiKey(apiKey, secretKey);
	}

	public void setAppId(String appId) {
		SynthConfig.setAppId(appId);
	}

	public void setParam(String key, String value) {
		if ("tts_text_model_file".equals(key)) {
			SpeechSynthesizerImpl.setTextDataPath(value);
		} else if ("tts_speech_model_file".equals(key)) {
			SpeechSynthesizerImpl.setSpeechDataPath(value);
		} else if ("tts_license_file".equals(key)) {
			SpeechSynthesizerImpl.setLicensePath(value);
		} else {
			config.getParams().put(key, value);
		}
	}

	/** Returns 0 on success, else the wrapper's error code (e.g. 1001 when no licence is had). */
	public int initEngine() {
		int ret = impl.initEngine(false);
		SpeechLogger.logD("initEngine ret " + ret);
		return ret;
	}

	public int speak(String text) {
		listener.onStartWorking(this);
		impl.synthesize(text, true);
		return 0;
	}

	public int cancel() {
		impl.cancel();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel(SpeechSynthesizer.this);
			}
		});
		return 0;
	}

	@Override
	public void onSynthesisData(BaseSynthesizer synthesizer, final byte[] data, final boolean last) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onNewDataArrive(SpeechSynthesizer.this, data, last);
			}
		});
	}

	@Override
	public void onSynthesisProgress(BaseSynthesizer synthesizer, final int textPosition) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBufferProgressChanged(SpeechSynthesizer.this, textPosition);
			}
		});
	}

	@Override
	public void onSynthesisEnd(BaseSynthesizer synthesizer, final int err) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (err != 0) {
					listener.onError(SpeechSynthesizer.this, new SpeechError(err, describe(err)));
				} else {
					listener.onSynthesizeFinish(SpeechSynthesizer.this);
					listener.onSpeechFinish(SpeechSynthesizer.this);
				}
			}
		});
	}

	/** Texts for the codes SpeechSynthesizerImpl produces. */
	private static String describe(int err) {
		switch (err) {
		case 1001:
			return "no licence could be obtained";
		case 1002:
			return "licence rejected or expired";
		case 1003:
			return "licence error";
		case 1007:
			return "engine initialization already running";
		case 1008:
			return "engine released";
		case 2002:
			return "engine not initialized";
		case 2013:
			return "text cannot be encoded as GBK";
		case 2014:
			return "native engine not linked";
		default:
			return "engine error " + err;
		}
	}
}
