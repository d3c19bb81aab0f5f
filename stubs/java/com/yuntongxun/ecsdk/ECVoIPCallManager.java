package com.yuntongxun.ecsdk;

/**
 * Stand-in for the IM SDK's VoIP call type (the SDK itself is closed): only the two enums the
 * vendored VoipParser fills in.
 */
public interface ECVoIPCallManager {

	/** How call media travels: relayed by the server or peer to peer. */
	enum MediaChangeType {
		PASSBYSERVER, P2P
	}

	enum CallType {
		VOICE, VIDEO
	}
}
