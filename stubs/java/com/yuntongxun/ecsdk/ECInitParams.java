package com.yuntongxun.ecsdk;

/**
 * Stand-in for the IM SDK's login parameters (the SDK itself is closed): only the two choices the
 * app passes when it logs in at start.
 */
public class ECInitParams {

	/** How the account is authenticated; NORMAL_AUTH is app key plus token. */
	public enum LoginAuthType {
		NORMAL_AUTH
	}

	/** FORCE_LOGIN logs in even when the account is already logged in elsewhere. */
	public enum LoginMode {
		FORCE_LOGIN
	}
}
