/*
 * Reports a finished group creation. GroupCallbackDispatcher passes the cached ECGroup, already
 * stamped with the id the callback returned, plus the raw error code, and run forwards them to the
 * listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;
import com.yuntongxun.ecsdk.im.ECGroup;

final class CreateGroupNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnCreateGroupListener listener;
    final int result;
    /**
     * Null when the request cache held no group as its extra.
     */
    final ECGroup group;

    CreateGroupNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnCreateGroupListener callback, int ecError,
            ECGroup groupInfo) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        group = groupInfo;
    }

    @Override
    public final void run() {
        listener.onCreateGroupComplete(ResultUtil.buildError(result), group);
    }

}
