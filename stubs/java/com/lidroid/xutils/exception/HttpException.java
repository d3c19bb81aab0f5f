/*
 * Wraps either a status message or a cause.
 */
package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2 HttpException: the error handed to RequestCallBack.onFailure (an HTTP
 * status outside 2xx, or the I/O error that stopped the request).
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
