package com.baidu.speechsynthesizer.data;

import android.content.Context;

/**
 * Stand-in for the offline speech SDK's native engine (the SDK and its .so files are closed and
 * not in this host). There is no engine and no licence server here: both licence calls always
 * refuse (bdTTSGetLicense and bdTTSVerifyLicense return -1), so SpeechSynthesizerImpl's licence
 * check fails and nothing is ever synthesized. The engine calls behind that check also fail with
 * NO_ENGINE. The listeners are kept as the native side would keep them.
 */
public class EmbeddedSynthesizerEngine {

	/** Result of every call of this stand-in: no engine, no licence. */
	private static final int NO_ENGINE = -1;

	/** Called with each chunk of audio; a negative return stops the engine. */
	public interface AudioListener {
		int onAudioData(byte[] data);
	}

	/** Called with the text offset reached. */
	public interface PositionListener {
		int onProgress(int offset);
	}

	/**
	 * Stored and never called here, since no synthesis runs; the native engine reports audio and
	 * text progress through them.
	 */
	private static AudioListener audioListener;
	private static PositionListener positionListener;

	public static void setAudioListener(AudioListener listener) {
		audioListener = listener;
	}

	public static void setPositionListener(PositionListener listener) {
		positionListener = listener;
	}

	/** The licence server cannot be reached: no licence file is written. */
	public static int bdTTSGetLicense(Context context, String appId, String cuid, String stat, String sdkInfo, String licensePath) {
		return NO_ENGINE;
	}

	/** The licence is never accepted; appIdOut is left untouched. */
	public static int bdTTSVerifyLicense(Context context, String appId, String cuid, String licensePath, byte[] appIdOut) {
		return NO_ENGINE;
	}

	public static int bdTTSEngineInit(byte[] textDataPath, byte[] speechDataPath, int[] handleOut) {
		return NO_ENGINE;
	}

	public static int bdTTSReInitData(byte[] dataPath, int handle) {
		return NO_ENGINE;
	}

	public static int bdTTSDomainDataInit(byte[] dataPath, int handle) {
		return NO_ENGINE;
	}

	public static int bdTTSDomainDataUninit(int handle) {
		return NO_ENGINE;
	}

	public static int bdTTSEngineUninit(int handle) {
		return NO_ENGINE;
	}

	public static int bdTTSSetParam(int handle, int id, long value) {
		return NO_ENGINE;
	}

	public static int bdTTSSetParamFloat(int handle, int id, float value) {
		return NO_ENGINE;
	}

	public static int bdTTSSynthesis(int handle, byte[] gbkText, int length) {
		return NO_ENGINE;
	}

	/** Engine results below zero become SDK error 2000 minus the result (-1 gives 2001). */
	public static int convertError(int err) {
		return err == 0 ? 0 : 2000 + Math.abs(err);
	}
}
