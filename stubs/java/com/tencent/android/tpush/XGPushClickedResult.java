/*
 * Built only inside the package; toString shows both values.
 */
package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's notification click result (the SDK and its push server are
 * closed/absent): which activity a tapped notification opened and the text the notification
 * intent carried under XGPushManager.EXTRA_FROM_NOTIFICATION.
 */
public class XGPushClickedResult {

	private final String activityName;
	private final String content;

	XGPushClickedResult(String activityName, String content) {
		this.activityName = activityName;
		this.content = content;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [activityName=" + activityName + ", content=" + content + "]";
	}
}
