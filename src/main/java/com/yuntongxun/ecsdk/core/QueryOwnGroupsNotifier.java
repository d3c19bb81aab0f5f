/*
 * Holds the result of querying the user's own groups until run, then reports it to the listener.
 * The constructor only stores its arguments; run converts errorCode through ResultUtil.buildError.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

import java.util.List;

final class QueryOwnGroupsNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnQueryOwnGroupsListener listener;
    final int errorCode;
    /**
     * A raw List, so its element type is not checked here; the listener receives it as given.
     */
    final List groups;

    QueryOwnGroupsNotifier(GroupCallbackDispatcher groupManager,
                           ECGroupManager.OnQueryOwnGroupsListener listener, int errorCode, List groups) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.groups = groups;
    }


    @Override
    public final void run() {
        listener.onQueryOwnGroupsComplete(ResultUtil.buildError(errorCode), groups);
    }
}
