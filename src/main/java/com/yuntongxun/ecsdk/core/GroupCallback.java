/*
 * Declares no methods, so implementing it adds only a shared type.
 */
package com.yuntongxun.ecsdk.core;

public interface GroupCallback {
}
