/*
 * Holds a delete-group result until run, then reports it to the listener. The constructor only
 * stores its arguments; run converts errorCode through ResultUtil.buildError and passes the group
 * id along.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class DeleteGroupNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnDeleteGroupListener listener;
    final int errorCode;
    final String groupId;

    DeleteGroupNotifier(GroupCallbackDispatcher groupManager,
                        ECGroupManager.OnDeleteGroupListener listener, int errorCode, String groupId) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.groupId = groupId;
    }

    @Override
    public final void run() {
        // The listener must be non-null when run executes, since it is invoked without a check.
        listener.onDeleteGroupComplete(ResultUtil.buildError(errorCode), groupId);
    }
}
