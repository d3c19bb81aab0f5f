/*
 * Only result is kept, unlike xUtils, which also has statusCode.
 */
package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2 ResponseInfo: carries the result of a request (the body text for send,
 * the stored File for download).
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
