/*
 * The outcome of a push operation.
 */
package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's operation callback (the SDK and its push server are closed/absent).
 */
public interface XGIOperateCallback {
	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
