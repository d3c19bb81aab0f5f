package com.alipay.sdk.pay.demo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Alipay's sample result parser (not part of the SDK jar; written from its callers).
 * Reads the "key={value}" parts of a PayTask result, separated by ";", e.g.
 * "resultStatus={9000};result={...};memo={...}". A missing part reads as null.
 */
public class PayResult {

	private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;|$)");

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String raw) {
		if (raw == null) {
			return;
		}
		Matcher m = PART.matcher(raw);
		while (m.find()) {
			String key = m.group(1);
			if ("resultStatus".equals(key)) {
				resultStatus = m.group(2);
			} else if ("result".equals(key)) {
				result = m.group(2);
			} else if ("memo".equals(key)) {
				memo = m.group(2);
			}
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
