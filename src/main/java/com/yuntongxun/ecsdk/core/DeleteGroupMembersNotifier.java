/*
 * Carries the outcome of a delete-group-members request to the caller's listener when run, for
 * example after being posted to another thread. The constructor only stores its arguments; run
 * turns the error code into a result through ResultUtil.buildError and passes it with both ids.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class DeleteGroupMembersNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnDeleteGroupMembersListener listener;
    final int errorCode;
    final String groupId;
    final String memberId;

    DeleteGroupMembersNotifier(GroupCallbackDispatcher groupManager,
                               ECGroupManager.OnDeleteGroupMembersListener listener,
                               int errorCode, String groupId, String memberId) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.groupId = groupId;
        this.memberId = memberId;
    }

    @Override
    public final void run() {
        // The listener is called directly, so it must be non-null by the time run executes.
        listener.onDeleteGroupMembersComplete(ResultUtil.buildError(errorCode), groupId, memberId);
    }
}
