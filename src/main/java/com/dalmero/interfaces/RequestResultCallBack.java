/*
 * Reports a request's outcome: either the response text, or a code with a message.
 */
package com.dalmero.interfaces;

public interface RequestResultCallBack {
	void onSucess(String response);

	void onFailure(int code, String msg);
}
