package com.yuntongxun.ecsdk.core.util;

import com.yuntongxun.ecsdk.ECError;

/**
 * Stand-in for the IM SDK's small result helpers (the SDK itself is closed).
 */
public class ResultUtil {

	public static ECError buildError(int code) {
		return new ECError(code);
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * A special account is a plain telephone number (digits only, an optional leading "+"), which
	 * is called over the phone network rather than as an IM account.
	 */
	public static boolean isSpecialAccount(String account) {
		return !isNullOrEmpty(account) && account.matches("\\+?[0-9]+");
	}

	/** C style: 0 is false, any other value true. */
	public static boolean toBoolean(int value) {
		return value != 0;
	}
}
