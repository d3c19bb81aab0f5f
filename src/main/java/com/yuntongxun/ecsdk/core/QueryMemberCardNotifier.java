/*
 * Delivers one member's card to its listener. GroupCallbackDispatcher stamps the cached group id
 * and account on the member first, then builds this with the raw error code for run to forward.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;
import com.yuntongxun.ecsdk.im.ECGroupMember;

final class QueryMemberCardNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnQueryMemberCardListener listener;
    final int result;
    /**
     * Null when the callback supplied no member.
     */
    final ECGroupMember member;
    
    QueryMemberCardNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnQueryMemberCardListener callback, int ecError, ECGroupMember groupMember) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        member = groupMember;
    }
    
    @Override
    public final void run() {
        listener.onQueryMemberCardComplete(ResultUtil.buildError(result), member);
    }

}
