/*
 * Camera preview on a texture view that hands all capture control to one CameraCapturer made by
 * every constructor. Callers attach a CallSetupService, set capture parameters and a camera-init
 * listener, then resume or switch the camera; each call goes straight to the capturer, which is
 * released when the view is finalized.
 */
package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.util.AttributeSet;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.core.call.CallSetupService;
import com.yuntongxun.ecsdk.core.video.ObservableTextureView;

public class ECCaptureTextureView extends ObservableTextureView implements CallSetupAware {

    /**
     * Owned by this view; non-null from construction until finalize clears it, which is why the
     * forwarding methods check it for null.
     */
    private com.yuntongxun.ecsdk.core.video.CameraCapturer capturer;

    public ECCaptureTextureView(Context context) {
        super(context);
        initCapture();
    }

    public ECCaptureTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCapture();
    }

    public ECCaptureTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCapture();
    }

    private void initCapture() {
        capturer = new com.yuntongxun.ecsdk.core.video.CameraCapturer();
    }

    /**
     * Runs the superclass finalizer first, then releases the capturer and clears the field so
     * later calls skip it.
     */
    protected void finalize() throws Throwable {
        super.finalize();

        if(null != capturer) {
            capturer.release();
        }
        capturer = null;
    }

    @Override
    public void setCallSetupService(CallSetupService callSetuper) {
        // No null check here, so this relies on the capturer created in the constructor.
        capturer.setCallSetupService(callSetuper);
    }

    public void onCameraFail() {
        if(null != capturer) {
            capturer.onCameraFail();
        }
    }

    /**
     * Same as onResume(null): no rotation is handed to the capturer.
     */
    public void onResume() {
        onResume(null);
    }

    public void onResume(ECVoIPSetupManager.Rotate rotate) {
        if(null != capturer) {
            capturer.onResume(rotate);
        }
    }

    public void setNeedCapture(boolean needCapture) {
        if(null != capturer) {
            capturer.setNeedCapture(needCapture);
        }
    }

    /**
     * 设置采集参数
     *
     * @param width 宽
     * @param height 高
     * @param fps  帧率
     * @param rotate   旋转角度
     */
    public void setCaptureParams(int width, int height, int fps,ECVoIPSetupManager.Rotate rotate) {
        if(null != capturer) {
            capturer.setCaptureParams(width,height,fps,rotate);
        }
    }

    public void setOnCameraInitListener(OnCameraInitListener listener) {
        if(null != capturer) {
            capturer.setOnCameraInitListener(listener);
        }
    }

    public void setCaptureParams(int width, int height) {
        // Fills in 15 fps and automatic rotation, e.g. setCaptureParams(640, 480) becomes
        // setCaptureParams(640, 480, 15, ROTATE_AUTO).
        setCaptureParams(width, height,15,ECVoIPSetupManager.Rotate.ROTATE_AUTO);
    }

    /**
     * 切换本地摄像头，总是返回true
     *
     */
    public boolean switchCamera() {
        // The switch result is discarded; only the Rotate overload reports it.
        switchCamera(null);
        return true;
    }

    /**
     *  切换摄像头
     */
    public boolean switchCamera(ECVoIPSetupManager.Rotate rotate) {
        // Returns false without touching the camera once the capturer is cleared, otherwise the
        // capturer's own answer.
        return null != capturer && capturer.switchCamera(rotate);
    }
}
