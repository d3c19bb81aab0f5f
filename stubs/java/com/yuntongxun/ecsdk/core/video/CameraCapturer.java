package com.yuntongxun.ecsdk.core.video;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.core.call.CallSetupService;
import com.yuntongxun.ecsdk.voip.video.OnCameraInitListener;

/**
 * Stand-in for the IM SDK's camera capturer (the SDK and its VoIP video engine are closed/absent):
 * keeps the capture settings it is given but opens no camera, so onResume and onCameraFail tell
 * the listener the camera could not be started and switchCamera answers false.
 */
public class CameraCapturer {

	private CallSetupService callSetupService;
	private OnCameraInitListener onCameraInitListener;
	private boolean needCapture;
	private int width;
	private int height;
	private int fps;
	private ECVoIPSetupManager.Rotate rotate;
	private int resHeight;
	private int resLength;
	private int resolution;

	public void release() {
		callSetupService = null;
		onCameraInitListener = null;
	}

	public void setCallSetupService(CallSetupService service) {
		callSetupService = service;
	}

	public void onCameraFail() {
		if (onCameraInitListener != null) {
			onCameraInitListener.onCameraInit(false);
		}
	}

	public void onResume(ECVoIPSetupManager.Rotate rotate) {
		this.rotate = rotate;
		onCameraFail();
	}

	public void setNeedCapture(boolean needCapture) {
		this.needCapture = needCapture;
	}

	public void setCaptureParams(int width, int height, int fps, ECVoIPSetupManager.Rotate rotate) {
		this.width = width;
		this.height = height;
		this.fps = fps;
		this.rotate = rotate;
	}

	public void setOnCameraInitListener(OnCameraInitListener listener) {
		onCameraInitListener = listener;
	}

	public boolean switchCamera(ECVoIPSetupManager.Rotate rotate) {
		return false;
	}

	public void setLocalResolutionRatio(int resHeight, int resLength) {
		this.resHeight = resHeight;
		this.resLength = resLength;
	}

	public void setResolution(int ith) {
		resolution = ith;
	}
}
