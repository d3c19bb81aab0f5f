package com.baidu.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the offline speech SDK's configuration (the SDK itself is closed): the parameters
 * given through the facade's setParam, and the app id and keys, which are process-wide.
 */
public class SynthConfig {

	private static String appId;
	private static String apiKey;
	private static String secretKey;

	private final Map<String, String> params = new HashMap<String, String>();

	public Map<String, String> getParams() {
		return params;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String id) {
		appId = id;
	}

	public static void setApiKey(String key, String secret) {
		apiKey = key;
		secretKey = secret;
	}
}
