package com.yuntongxun.ecdemo.common;

import com.yuntongxun.ecdemo.core.ClientUser;

/**
 * Stand-in for the IM demo layer's app state (the IM SDK and server are closed/absent): holds the
 * account the app logs in with.
 */
public class CCPAppManager {

	private static ClientUser clientUser;

	public static void setClientUser(ClientUser user) {
		clientUser = user;
	}

	public static ClientUser getClientUser() {
		return clientUser;
	}
}
