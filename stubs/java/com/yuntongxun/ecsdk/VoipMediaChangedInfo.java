package com.yuntongxun.ecsdk;

/**
 * Stand-in for the IM SDK's media change info (the SDK itself is closed): the values the vendored
 * VoipParser reads when a call switches between relayed and peer-to-peer media.
 */
public class VoipMediaChangedInfo {

	private String ip;
	private int port;
	private ECVoIPCallManager.MediaChangeType mediaChangeType;
	private ECVoIPCallManager.CallType callType;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setMediaChangeType(ECVoIPCallManager.MediaChangeType mediaChangeType) {
		this.mediaChangeType = mediaChangeType;
	}

	public void setCallType(ECVoIPCallManager.CallType callType) {
		this.callType = callType;
	}
}
