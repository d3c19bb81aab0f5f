/*
 * Reports the result of changing a group's anonymity setting. GroupCallbackDispatcher passes the
 * raw error code and the cached group id, and run forwards them.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class SetGroupAnonymityNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnSetGroupIsAnonymityListener listener;
    final int result;
    final String groupId;

    SetGroupAnonymityNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnSetGroupIsAnonymityListener callback,
            int ecError, String id) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
    }

    @Override
    public final void run() {
        // This listener method has no Complete suffix, unlike the methods the other notifiers
        // call.
        listener.onSetGroupIsAnonymity(ResultUtil.buildError(result), groupId);
    }

}
