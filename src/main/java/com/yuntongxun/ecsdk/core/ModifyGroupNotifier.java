/*
 * Holds the result of modifying a group until run, then hands it to the listener. The constructor
 * only stores its arguments; run builds the result from errorCode via ResultUtil.buildError and
 * passes the stored ECGroup.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;
import com.yuntongxun.ecsdk.im.ECGroup;

final class ModifyGroupNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnModifyGroupListener listener;
    final int errorCode;
    final ECGroup group;

    ModifyGroupNotifier(GroupCallbackDispatcher groupManager, ECGroupManager.OnModifyGroupListener listener,
                        int errorCode, ECGroup group) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.group = group;
    }

    @Override
    public final void run() {
        // The listener must be non-null; the group is passed whatever the error code.
        listener.onModifyGroupComplete(ResultUtil.buildError(errorCode), group);
    }
}
