package com.dalmero.http;

import android.content.Context;

import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.interfaces.RequestResultCallBack;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Sends the POST and reports the outcome through RequestResultCallBack.
 */
public class HttpRequest {
	
	public void request_https(Context context, RequestParams param ,final RequestResultCallBack callback){
		
	
		final HttpUtils httpUtils = new HttpUtils();
		final String url = Common.SERVER_ADDRESS_HTTP;
		// Only for the log line: turns the "[a=1, b=2]" list text into "a=1&b=2". The request
		// itself sends these params in the URL's query string, with an empty POST body.
		String sendparam = url+"?"+param.getQueryStringParams().toString().replaceAll("\\[", "").replaceAll("]", "").replaceAll(", ", "&");
		Logger.e("请求地址sendparam", sendparam);
	
		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, param,	new RequestCallBack<String>() {
					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						callback.onSucess(result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Every failure reports code -1 with the library's message, so callers
						// cannot tell the failure kinds apart by code.
						callback.onFailure(-1, msg);
					}
		});

	}
}
