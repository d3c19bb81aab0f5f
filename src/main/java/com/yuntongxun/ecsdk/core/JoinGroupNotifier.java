/*
 * Holds a join-group result until run, then reports it to the listener. The constructor only
 * stores its arguments; run converts errorCode through ResultUtil.buildError and passes the group
 * id along.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class JoinGroupNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnJoinGroupListener listener;
    final int errorCode;
    final String groupId;

    JoinGroupNotifier(GroupCallbackDispatcher groupManager,
                      ECGroupManager.OnJoinGroupListener listener, int errorCode, String groupId) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.groupId = groupId;
    }

    @Override
    public final void run() {
        // Invoked without a null check, so the listener must be set.
        listener.onJoinGroupComplete(ResultUtil.buildError(errorCode), groupId);
    }
}
