package com.yuntongxun.ecsdk;

/**
 * Stand-in for the IM SDK's video conference info (the SDK itself is closed): the values the
 * vendored VoipParser reads from a conference's extension JSON.
 */
public class VideoRatio {

	private int type;
	private String callId;
	private String account;
	private int width;
	private int height;
	private String ip;
	private int port;

	public void setType(int type) {
		this.type = type;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
