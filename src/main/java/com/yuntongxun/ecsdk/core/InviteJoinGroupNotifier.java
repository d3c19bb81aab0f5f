/*
 * Holds the result of inviting members into a group until run, then reports it to the listener.
 * The constructor only stores its arguments; run builds the result from errorCode via
 * ResultUtil.buildError.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class InviteJoinGroupNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnInviteJoinGroupListener listener;
    final int errorCode;
    final String groupId;
    /**
     * The array reference is kept as given, so later changes to it by the caller show up in what
     * the listener receives.
     */
    final String[] members;

    InviteJoinGroupNotifier(GroupCallbackDispatcher groupManager,
                            ECGroupManager.OnInviteJoinGroupListener listener, int errorCode,
                            String groupId, String[] members) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.groupId = groupId;
        this.members = members;
    }

    @Override
    public final void run() {
        // The listener must be non-null when run executes.
        listener.onInviteJoinGroupComplete(ResultUtil.buildError(errorCode), groupId, members);
    }
}
