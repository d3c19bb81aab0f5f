package com.yuntongxun.ecsdk;

/**
 * Stand-in for the IM SDK's error object (the SDK itself is closed): the error code of a finished
 * request, 200 meaning success as in the SDK's replies.
 */
public class ECError {

	public final int errorCode;

	public ECError(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "ECError(" + errorCode + ")";
	}
}
