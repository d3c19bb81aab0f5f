/*
 * Bridges native video capture to a capture controller: native code calls the private capture
 * methods by name, each of which forwards to a static CaptureController call, and camera frames go
 * back to native code through deliverCameraFrame. Any RemoteException is printed and swallowed, so
 * StartCapture and StopCapture report -1 when the controller call fails.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.Logger;
import com.yuntongxun.ecsdk.core.remote.CaptureController;

public class VideoCaptureAndroid {

	private final static String logTag = com.yuntongxun.ecsdk.core.logging.EcsLogUtil.getLogTag(VideoCaptureAndroid.class);

	private CaptureController device;

	public VideoCaptureAndroid(CaptureController device) {
		this.device = device;
	}
	
    // Called from native code by name.
    private static void DeleteVideoCaptureAndroid(VideoCaptureAndroid captureAndroid) {
    	Logger.w(logTag, "DeleteVideoCaptureAndroid");
    	com.yuntongxun.ecsdk.core.logging.EcsLogUtil.d(logTag, "voip:DeleteVideoCaptureAndroid");
        if(captureAndroid != null) {
        	// Capture is stopped before the controller is released; the stop result is ignored,
        	// and because StopCapture catches its own exception, release still runs if stopping
        	// failed.
        	captureAndroid.StopCapture();
        	try {
        		Logger.w(logTag, "release");
        		CaptureController.release();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
        }
    }

    private void SetPreviewRotation(int rotation) {
    	try {
    		Logger.w(logTag, "setPreviewRotation");
    		com.yuntongxun.ecsdk.core.logging.EcsLogUtil.d(logTag, "voip:SetPreviewRotation rotation %d ", rotation);
			CaptureController.setPreviewRotation(rotation);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }


    private int StartCapture(int width, int height, int frameRate){
    	Logger.w(logTag, "StartCapture");
    	// Stays -1 when the controller call throws; otherwise the controller's own result is
    	// returned unchanged.
    	int result= -1;
    	try {
    		com.yuntongxun.ecsdk.core.logging.EcsLogUtil.d(logTag, "voip:StartCapture width %d , height %d , frameRate %d ", width, height, frameRate);
    		result = CaptureController.startCapture(width, height, frameRate);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }

    private int StopCapture(){
    	int result = -1;
    	try {
    		Logger.w(logTag,"stopCapture");
    		com.yuntongxun.ecsdk.core.logging.EcsLogUtil.d(logTag, "voip:StopCapture");
    		result = CaptureController.stopCapture();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }

    /**
     * Implemented in native code; deliverCameraFrame is the public entry point that hands each
     * frame's bytes, rotation and timestamp to it.
     */
    native void ProvideCameraFrame(byte[] data, int rotation, long ts);

    public final void deliverCameraFrame(byte[] data, int rotation, long ts) {
        ProvideCameraFrame(data, rotation, ts);
    }
 }
