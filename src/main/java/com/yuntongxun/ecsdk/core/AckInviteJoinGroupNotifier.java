/*
 * Delivers the outcome of a reply to a group invitation. GroupCallbackDispatcher builds it with
 * the raw error code and the group id, posts it, and run hands both to the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class AckInviteJoinGroupNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnAckInviteJoinGroupRequestListener listener;
    /**
     * Raw error code from the service; it becomes an error object only in run, through
     * ResultUtil.buildError.
     */
    final int result;
    final String groupId;
    
    AckInviteJoinGroupNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnAckInviteJoinGroupRequestListener callback,
            int ecError, String id) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
    }
    
    @Override
    public final void run() {
        listener.onAckInviteJoinGroupRequestComplete(ResultUtil.buildError(result), groupId);
    }

}
