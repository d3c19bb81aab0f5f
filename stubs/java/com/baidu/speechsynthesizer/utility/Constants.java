package com.baidu.speechsynthesizer.utility;

/**
 * Stand-in for the offline speech SDK's constants (the SDK itself is closed): the SDK description
 * sent with a licence request.
 */
public class Constants {
	public static final String SDK_INFO = "android-embedded-tts-standin";
}
