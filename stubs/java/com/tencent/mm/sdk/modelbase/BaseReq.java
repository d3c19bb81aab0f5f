/*
 * Only transaction is kept.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base (the SDK and the WeChat app are closed/absent): the
 * transaction id that ties a response to its request.
 */
public abstract class BaseReq {
	public String transaction;
}
