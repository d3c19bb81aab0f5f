/*
 * Only the content and description are kept.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's shared message (the SDK and the WeChat app are closed/absent): the
 * content object and its description.
 */
public class WXMediaMessage {

	/** Content of a message, such as WXTextObject. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String description;
}
