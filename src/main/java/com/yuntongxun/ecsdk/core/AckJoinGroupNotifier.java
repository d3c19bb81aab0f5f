/*
 * Delivers the outcome of answering a request to join a group. GroupCallbackDispatcher fills it
 * with the raw error code, and with the group id and account taken from its request cache, then
 * posts it for run to report.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class AckJoinGroupNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnAckJoinGroupRequestListener listener;
    final int result;
    final String groupId;
    final String account;
    
    AckJoinGroupNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnAckJoinGroupRequestListener callback, int ecError,
            String id, String act) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
        account = act;
    }
    
    @Override
    public final void run() {
        // On the dispatcher's path the listener is non-null, because that path runs an instanceof
        // check before building this.
        listener.onAckJoinGroupRequestComplete(ResultUtil.buildError(result), groupId, account);
    }

}
