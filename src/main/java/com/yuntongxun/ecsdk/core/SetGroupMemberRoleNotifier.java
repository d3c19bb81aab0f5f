/*
 * Reports the result of changing a member's role in a group. GroupCallbackDispatcher passes the
 * raw error code and the group id from the cache key, and run forwards them once posted.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class SetGroupMemberRoleNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnSetGroupMemberRoleListener listener;
    final int result;
    /**
     * Only the group is reported; the affected member is not carried.
     */
    final String groupId;

    SetGroupMemberRoleNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnSetGroupMemberRoleListener callback,
            int ecError, String id) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
    }

    @Override
    public final void run() {
        listener.onSetGroupMemberRoleComplete(ResultUtil.buildError(result), groupId);
    }

}
