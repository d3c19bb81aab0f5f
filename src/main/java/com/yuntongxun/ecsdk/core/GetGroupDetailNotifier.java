/*
 * Holds the result of a group-detail query until run, then hands it to the listener. The
 * constructor only stores its arguments; run builds the result from errorCode with
 * ResultUtil.buildError and passes the stored ECGroup.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;
import com.yuntongxun.ecsdk.im.ECGroup;

final class GetGroupDetailNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnGetGroupDetailListener listener;
    final int errorCode;
    final ECGroup group;

    GetGroupDetailNotifier(GroupCallbackDispatcher groupManager, ECGroupManager.OnGetGroupDetailListener listener,
                           int errorCode, ECGroup group) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.group = group;
    }

    @Override
    public final void run() {
        // The group is passed through as stored, whatever the error code.
        listener.onGetGroupDetailComplete(ResultUtil.buildError(errorCode), group);
    }
}
