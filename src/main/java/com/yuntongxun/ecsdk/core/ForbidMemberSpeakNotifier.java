/*
 * Reports the result of changing a member's speaking status in a group. GroupCallbackDispatcher
 * supplies the raw error code, the group id from the cache key and the account from the cache
 * extra, and run passes them on.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class ForbidMemberSpeakNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnForbidMemberSpeakStatusListener listener;
    final int result;
    final String groupId;
    final String account;
    
    ForbidMemberSpeakNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnForbidMemberSpeakStatusListener callback,
            int ecError, String id, String act) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
        account = act;
    }
    
    @Override
    public final void run() {
        // The error code is wrapped by ResultUtil.buildError at delivery time, not when the
        // dispatcher receives it.
        listener.onForbidMemberSpeakStatusComplete(ResultUtil.buildError(result), groupId, account);
    }

}
