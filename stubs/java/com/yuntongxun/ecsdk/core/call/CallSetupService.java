package com.yuntongxun.ecsdk.core.call;

/**
 * Stand-in for the IM SDK's call setup service type (the SDK and its VoIP server are absent):
 * only named as a type by the vendored capture views.
 */
public interface CallSetupService {
}
