package com.yuntongxun.ecsdk.voip.video;

import com.yuntongxun.ecsdk.core.call.CallSetupService;

/**
 * can be aware of call setup-er.
 * 
 */
public interface CallSetupAware {

    /**
     * Both capture views implement this and hand the service to their CameraCapturer.
     */
    public void setCallSetupService(CallSetupService callSetuper);
}
