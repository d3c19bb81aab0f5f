package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.util.Log;

import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * Stand-in for the IM demo layer's SDK starter (the IM SDK and server are closed/absent): no
 * server can be reached here, so init only records the account set in CCPAppManager as the
 * locally logged-in user, which ChattingActivity shows as the sender of its lines.
 */
public class SDKCoreHelper {

	private static ClientUser loggedInUser;

	public static void init(Context context, ECInitParams.LoginMode mode) {
		loggedInUser = CCPAppManager.getClientUser();
		Log.i("SDKCoreHelper", "local login " + (loggedInUser == null ? null : loggedInUser.getUserId()) + " mode " + mode);
	}

	/** The user recorded by init, or null before init. */
	public static ClientUser getLoggedInUser() {
		return loggedInUser;
	}
}
