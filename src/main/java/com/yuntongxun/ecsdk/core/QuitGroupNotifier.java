/*
 * Reports a finished group exit. GroupCallbackDispatcher supplies the raw error code and the group
 * id from the request cache key, and run forwards them after ResultUtil.buildError.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

final class QuitGroupNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnQuitGroupListener listener;
    final int result;
    /**
     * Taken from the cache key, not from the service reply.
     */
    final String groupId;
    
    QuitGroupNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnQuitGroupListener callback, int ecError, String id) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        groupId = id;
    }
    
    @Override
    public final void run() {
        listener.onQuitGroupComplete(ResultUtil.buildError(result), groupId);
    }

}
