/*
 * Holds plain text.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's text content (the SDK and the WeChat app are closed/absent).
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
