/*
 * Only POST exists, unlike xUtils, which also has GET, PUT and DELETE.
 */
package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2 HttpRequest: only its HttpMethod enum is used, to pick the request method
 * of HttpUtils.send.
 */
public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
