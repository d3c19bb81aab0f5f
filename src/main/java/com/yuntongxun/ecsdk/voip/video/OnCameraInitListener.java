/*
 * Callback, set through a capture view, reporting whether camera initialization succeeded.
 */
package com.yuntongxun.ecsdk.voip.video;

public interface OnCameraInitListener {

    public void onCameraInit(boolean success);
}
