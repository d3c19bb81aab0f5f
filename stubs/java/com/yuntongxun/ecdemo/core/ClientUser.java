package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

/**
 * Stand-in for the IM demo layer's account record (the IM SDK and server are closed/absent): the
 * IM account id with the app key, token and authentication type it logs in with.
 */
public class ClientUser {

	private final String userId;
	private String appKey;
	private String appToken;
	private ECInitParams.LoginAuthType loginAuthType;

	public ClientUser(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
		this.loginAuthType = loginAuthType;
	}
}
