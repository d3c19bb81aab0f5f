/*
 * Delivers the result of editing a group member's card. GroupCallbackDispatcher passes the raw
 * error code and the ECGroupMember kept in the request cache, and run reports both to the
 * listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.ResultUtil;
import com.yuntongxun.ecsdk.im.ECGroupMember;

final class ModifyMemberCardNotifier implements Runnable {

    final GroupCallbackDispatcher dispatcher;
    final ECGroupManager.OnModifyMemberCardListener listener;
    final int result;
    /**
     * The member as cached with the request; the dispatcher merges nothing from the callback into
     * it.
     */
    final ECGroupMember member;
    
    ModifyMemberCardNotifier(GroupCallbackDispatcher dispatcher, ECGroupManager.OnModifyMemberCardListener callback, int ecError, ECGroupMember groupMember) {
        this.dispatcher = dispatcher;
        listener = callback;
        result = ecError;
        member = groupMember;
    }
    
    @Override
    public final void run() {
        listener.onModifyMemberCardComplete(ResultUtil.buildError(result), member);
    }

}
