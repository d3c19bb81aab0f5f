/*
 * Hands a queried member list to its listener. GroupCallbackDispatcher has already set each
 * member's group through setBelong before building this, and run converts the raw error code and
 * passes the list on.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

import java.util.List;

final class QueryGroupMembersNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnQueryGroupMembersListener listener;
    final int result;
    /**
     * Raw List type; it is null when the dispatcher received a null list.
     */
    final List members;
    
    QueryGroupMembersNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnQueryGroupMembersListener callback, int ecError,
            List groupMembers) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        members = groupMembers;
    }
    
    @Override
    public final void run() {
        listener.onQueryGroupMembersComplete(ResultUtil.buildError(result), members);
    }

}
