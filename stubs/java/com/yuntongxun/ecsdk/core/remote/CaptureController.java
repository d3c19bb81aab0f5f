package com.yuntongxun.ecsdk.core.remote;

import android.os.RemoteException;

/**
 * Stand-in for the IM SDK's remote camera controller (the SDK's capture service is closed and
 * absent): there is no capture device, so startCapture answers -1 and nothing else happens.
 */
public class CaptureController {

	public static void release() throws RemoteException {
	}

	public static void setPreviewRotation(int rotation) throws RemoteException {
	}

	public static int startCapture(int width, int height, int fps) throws RemoteException {
		return -1;
	}

	public static int stopCapture() throws RemoteException {
		return 0;
	}
}
