/*
 * Only three codes; the SDK defines more.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base (the SDK and the WeChat app are closed/absent): the
 * result code of a request, one of ErrCode.
 */
public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
