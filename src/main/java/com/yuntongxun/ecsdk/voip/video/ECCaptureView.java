/*
 * Local camera preview on a surface view, backed by one CameraCapturer that every constructor
 * creates, also calling setNeedSetType(true) on the view. Capture parameters, resolution choices,
 * the camera-init listener, resume and camera switching are all forwarded to that capturer. The
 * null checks make each call a no-op once finalization has released and cleared it.
 */
package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.util.AttributeSet;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.core.log.EcsLogUtil;
import com.yuntongxun.ecsdk.core.call.CallSetupService;
import com.yuntongxun.ecsdk.core.voip.ObservableSurfaceView;

/**
 * 放置本地预览视图
 */
public class ECCaptureView extends ObservableSurfaceView implements CallSetupAware {

    private static final String TAG = EcsLogUtil.getTag(ECCaptureView.class);
    /**
     * Owned by this view; set in initCapture and set to null only in finalize.
     */
    private com.yuntongxun.ecsdk.core.video.CameraCapturer capturer;

    public ECCaptureView(Context context) {
        super(context);
        initCapture();
    }

    public ECCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCapture();
    }

    public ECCaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCapture();
    }

    /**
     * Shared by all three constructors, so every creation path gets a capturer and the same
     * setNeedSetType(true) setting.
     */
    private void initCapture() {
        capturer = new com.yuntongxun.ecsdk.core.video.CameraCapturer();
        setNeedSetType(true);
    }

    /**
     * Superclass finalizer first, then the capturer is released and the field cleared.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        if(null != capturer) {
            capturer.release();
        }
        capturer = null;
    }

    /**
     * 设置呼叫服务对象
     */
    public void setCallSetupService(CallSetupService callSetuper) {
        // Unlike the other forwarders this has no null check and depends on the capturer from
        // construction.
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
     * Both values pass through unchanged; nothing is checked or stored in the view.
     */
    public void setLocalResolutionRatio(int resHeight, int resLength) {
        if(null != capturer) {
            capturer.setLocalResolutionRatio(resHeight, resLength);
        }
    }

    /**
     * The index is passed through unchanged; its meaning is defined by the capturer.
     */
    public void setResolution(int ith) {
        if(null != capturer) {
            capturer.setResolution(ith);
        }
    }

    public void setOnCameraInitListener(OnCameraInitListener listener) {
        if(null != capturer) {
            capturer.setOnCameraInitListener(listener);
        }
    }

    public void setCaptureParams(int width, int height) {
        // Defaults fps to 15 and rotation to automatic, so setCaptureParams(1280, 720) calls
        // setCaptureParams(1280, 720, 15, ROTATE_AUTO).
        setCaptureParams(width, height,15,ECVoIPSetupManager.Rotate.ROTATE_AUTO);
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


    /**
     * 切换摄像头，总是返回true
     *
     */
    public boolean switchCamera() {
        // The outcome of the switch is thrown away; callers needing it use switchCamera(Rotate).
        switchCamera(null);
        return true;
    }

    public boolean switchCamera(ECVoIPSetupManager.Rotate rotate) {
        // False when the capturer is gone, otherwise whatever the capturer reports.
        return null != capturer && capturer.switchCamera(rotate);
    }

}
