/*
 * Reports the result of setting a group's message option. GroupCallbackDispatcher builds it with
 * the raw error code and the cached group id, and run converts the code and calls the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class SetGroupMessageOptionNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnSetGroupMessageOptionListener listener;
    final int result;
    final String groupId;

    SetGroupMessageOptionNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnSetGroupMessageOptionListener callback,
            int ecError, String id) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
    }

    @Override
    public final void run() {
        // All fields are final, so each posting reports exactly what the dispatcher captured.
        listener.onSetGroupMessageOptionComplete(ResultUtil.buildError(result), groupId);
    }

}
