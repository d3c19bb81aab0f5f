/*
 * Holds the result of a public group search until run, then reports it to the listener. The
 * constructor only stores its arguments; run converts errorCode through ResultUtil.buildError and
 * passes the list along.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

import java.util.List;

final class SearchPublicGroupsNotifier implements Runnable {

    final GroupCallbackDispatcher groupManager;
    final ECGroupManager.OnSearchPublicGroupsListener listener;
    final int errorCode;
    /**
     * A raw List passed through unchanged, so nothing here checks its element type.
     */
    final List groups;

    SearchPublicGroupsNotifier(GroupCallbackDispatcher groupManager,
                               ECGroupManager.OnSearchPublicGroupsListener listener, int errorCode, List groups) {
        this.groupManager = groupManager;
        this.listener = listener;
        this.errorCode = errorCode;
        this.groups = groups;
    }

    @Override
    public final void run() {
        // The listener must be non-null when run executes.
        listener.onSearchPublicGroupsComplete(ResultUtil.buildError(errorCode), groups);
    }
}
