/*
 * Only the request; the SDK also has Resp.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's share request (the SDK and the WeChat app are closed/absent).
 */
public class SendMessageToWX {

	/** Shares message to a scene: 0 chat, 1 Moments (timeline), 2 favourites. */
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
