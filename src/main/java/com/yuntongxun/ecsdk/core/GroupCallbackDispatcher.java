/*
 * Receives completion callbacks for group operations through IGroupCallback.Stub and routes each
 * one to the listener its caller registered. Each handler except onGroupsReceived uses the serial
 * number to look up a RequestCache entry, then checks that the entry's callback is the listener
 * type for that operation. The entry's key supplies the group id and its extra supplies
 * per-request data, such as an ECGroup, an account or a member, for the handlers that read them.
 * The handler may stamp these values onto the result, wraps everything in the matching notifier
 * and posts it with ECHandlerHelper.postRunnOnUI, so the listener runs when that runnable does. A
 * missing entry or a wrong listener type only logs an error.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.log.EcsLogUtil;
import com.yuntongxun.ecsdk.core.request.RequestCache;
import com.yuntongxun.ecsdk.core.service.IGroupCallback;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.List;

final class GroupCallbackDispatcher extends IGroupCallback.Stub {

    final GroupManagerImpl owner;
    
    GroupCallbackDispatcher(GroupManagerImpl parent) {
        owner = parent;
    }
    
    @Override
    public final void onModifyGroup(int serialNumber, int ecError) {
        // The serial number is the only link back to the original request; the entry holds the
        // listener and, as extra, the ECGroup stored with the request.
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        // A missing entry and a listener of another type both fall through to the error log. A
        // serial number that resolves to a different operation therefore never reaches a
        // mismatched listener.
        if(null != arg && arg.callback instanceof ECGroupManager.OnModifyGroupListener) {
            ECGroupManager.OnModifyGroupListener callback = (ECGroupManager.OnModifyGroupListener)arg.callback;
            // The group is returned exactly as cached, since this callback carries no group data.
            // A null extra casts to null and reaches the listener as null; an extra of another
            // type throws ClassCastException before anything is posted.
            final ECGroup groupInfo = (ECGroup)arg.extra;
            
            ECHandlerHelper.postRunnOnUI(new ModifyGroupNotifier(this, callback, ecError, groupInfo));
            
            // Logged right after posting, so it records the hand-off, not the listener having run.
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            // The same message covers both a missing entry and a listener of the wrong type.
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }


    @Override
    public final void onGetGroupDetail(int serialNumber, int ecError, ECGroup groupInfo) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnGetGroupDetailListener) {
            ECGroupManager.OnGetGroupDetailListener callback = (ECGroupManager.OnGetGroupDetailListener)arg.callback;
            // The cache key is taken as the group id.
            String groupId = arg.key;
            // The requested id is stamped on the returned group. For example, a request cached
            // under key "g100" yields a group whose id is set to "g100", replacing whatever the
            // service filled in. A null group skips this and is delivered as null with the error
            // code.
            if(null != groupInfo) {
                groupInfo.setGroupId(groupId);
            }
            
            ECHandlerHelper.postRunnOnUI(new GetGroupDetailNotifier(this, callback, ecError, groupInfo));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
        
    }

    @Override
    public final void onQueryMemberCard(int serialNumber, int ecError, ECGroupMember member) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnQueryMemberCardListener) {
            ECGroupManager.OnQueryMemberCardListener callback = (ECGroupManager.OnQueryMemberCardListener)arg.callback;
            String groupId = arg.key;
            // The extra is cast to String and used as the member's account.
            String account = (String) arg.extra;
            // The member gets the cached group id through setBelong and the cached account through
            // setVoipAccount. A null member is passed on untouched, so the listener receives null.
            if(null != member) {
                member.setBelong(groupId);
                member.setVoipAccount(account);
            }
            
            ECHandlerHelper.postRunnOnUI(new QueryMemberCardNotifier(this, callback, ecError, member));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    @Override
    public final void onCreateGroup(int serialNumber, int ecError, String groupId) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnCreateGroupListener) {
            ECGroupManager.OnCreateGroupListener callback = (ECGroupManager.OnCreateGroupListener)arg.callback;
            // The extra is the ECGroup cached with the request; the callback itself carries only
            // the new id.
            ECGroup groupInfo = (ECGroup)arg.extra;
            // The new id is written into the cached group. For example, groupId "g7" makes the
            // cached group's id "g7". If the extra is null, the listener receives a null group
            // alongside the error code.
            if(null != groupInfo) {
                groupInfo.setGroupId(groupId);
            }
            
            ECHandlerHelper.postRunnOnUI(new CreateGroupNotifier(this, callback, ecError, groupInfo));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    /**
     * The serial number is never looked up here, so no listener is resolved or posted for this
     * event.
     */
    @Override
    public final void onGroupsReceived(int serialNumber, int ecError, List<ECGroup> groups) {
        // Nothing to notify.
    }

    @Override
    public final void onQueryOwnGroups(int serialNumber, int ecError, List<ECGroup> groups) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnQueryOwnGroupsListener) {
            ECGroupManager.OnQueryOwnGroupsListener callback = (ECGroupManager.OnQueryOwnGroupsListener)arg.callback;
            
            // The list is forwarded as received, whether null or empty; nothing is stamped on its
            // entries.
            ECHandlerHelper.postRunnOnUI(new QueryOwnGroupsNotifier(this, callback, ecError, groups));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
        
    }

    @Override
    public final void onSearchPublicGroups(int serialNumber, int ecError, List<ECGroup> groups) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnSearchPublicGroupsListener) {
            ECGroupManager.OnSearchPublicGroupsListener callback = (ECGroupManager.OnSearchPublicGroupsListener)arg.callback;
            
            // Unlike the member query, the list is not modified, so each ECGroup keeps whatever
            // the service set.
            ECHandlerHelper.postRunnOnUI(new SearchPublicGroupsNotifier(this, callback, ecError, groups));

            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
        
    }

    @Override
    public final void onDeleteGroup(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnDeleteGroupListener) {
            ECGroupManager.OnDeleteGroupListener callback = (ECGroupManager.OnDeleteGroupListener)arg.callback;
            // The callback carries no id, so the group id reported back is the cache key.
            String groupId = arg.key;
            
            ECHandlerHelper.postRunnOnUI(new DeleteGroupNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    @Override
    public final void onJoinGroup(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnJoinGroupListener) {
            ECGroupManager.OnJoinGroupListener callback = (ECGroupManager.OnJoinGroupListener)arg.callback;
            // The group id comes from the cache key, because the callback supplies only the serial
            // number and error code.
            String groupId = arg.key;
            
            ECHandlerHelper.postRunnOnUI(new JoinGroupNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    @Override
    public final void onInviteJoinGroup(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnInviteJoinGroupListener) {
            ECGroupManager.OnInviteJoinGroupListener callback = (ECGroupManager.OnInviteJoinGroupListener)arg.callback;
            String groupId = arg.key;
            // The extra is cast to String[] and passed on unchanged as failed. Any other non-null
            // type throws ClassCastException here, before posting.
            String[] failed = (String[]) arg.extra;
            
            ECHandlerHelper.postRunnOnUI(new InviteJoinGroupNotifier(this, callback, ecError, groupId, failed));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    @Override
    public final void onQueryGroupMembers(int serialNumber, int ecError, List<ECGroupMember> groupMembers) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnQueryGroupMembersListener) {
            ECGroupManager.OnQueryGroupMembersListener callback = (ECGroupManager.OnQueryGroupMembersListener)arg.callback;
            String groupId = arg.key;
            // Each member is tagged with the group id from the key. For example, key "g5" with
            // three members sets belong to "g5" on all three. An empty list loops zero times, a
            // null list is forwarded as null, and a null element would throw NullPointerException.
            if(null != groupMembers) {
                for(ECGroupMember member : groupMembers) {
                    member.setBelong(groupId);
                }
            }
            
            ECHandlerHelper.postRunnOnUI(new QueryGroupMembersNotifier(this, callback, ecError, groupMembers));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
        
        
    }
    
    @Override
    public final void onDeleteGroupMembers(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnDeleteGroupMembersListener) {
            ECGroupManager.OnDeleteGroupMembersListener callback = (ECGroupManager.OnDeleteGroupMembersListener)arg.callback;
            String groupId = arg.key;
            // The extra is a single String, not a list, and is forwarded unchanged with the group
            // id.
            String members = (String) arg.extra;
            
            ECHandlerHelper.postRunnOnUI(new DeleteGroupMembersNotifier(this, callback, ecError, groupId, members));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
        
    }
    
    @Override
    public final void onQuitGroup(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnQuitGroupListener) {
            ECGroupManager.OnQuitGroupListener callback = (ECGroupManager.OnQuitGroupListener)arg.callback;
            // Only the group id from the cache key accompanies the error code.
            String groupId = arg.key;
            
            ECHandlerHelper.postRunnOnUI(new QuitGroupNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
        
        
    }
    
    @Override
    public final void onModifyMemberCard(int serialNumber, int ecError) {
      RequestCache.Entry arg = RequestCache.get(serialNumber);
      if(null != arg && arg.callback instanceof ECGroupManager.OnModifyMemberCardListener) {
          ECGroupManager.OnModifyMemberCardListener callback = (ECGroupManager.OnModifyMemberCardListener)arg.callback;
          // The cached member is returned as stored with the request. Unlike onQueryMemberCard, no
          // group or account is stamped on it.
          ECGroupMember member = (ECGroupMember) arg.extra;
          
          ECHandlerHelper.postRunnOnUI(new ModifyMemberCardNotifier(this, callback, ecError, member));
          
          EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
      }else{
          EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
      }
    }
    
    @Override
    public final void onForbidMemberSpeakStatus(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnForbidMemberSpeakStatusListener) {
            ECGroupManager.OnForbidMemberSpeakStatusListener callback = (ECGroupManager.OnForbidMemberSpeakStatusListener)arg.callback;
            String groupId = arg.key;
            // The group comes from the key and the account from the extra; both are forwarded
            // unchanged.
            String account = (String)arg.extra;
            
            
            ECHandlerHelper.postRunnOnUI(new ForbidMemberSpeakNotifier(this, callback, ecError, groupId, account));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }
    
    @Override
    public final void onAckJoinGroupRequest(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnAckJoinGroupRequestListener) {
            ECGroupManager.OnAckJoinGroupRequestListener callback = (ECGroupManager.OnAckJoinGroupRequestListener)arg.callback;
            String groupId = arg.key;
            // Same layout as the forbid-speak handler: the key is the group id and the extra is
            // the account.
            String account = (String)arg.extra;
            
            
            ECHandlerHelper.postRunnOnUI(new AckJoinGroupNotifier(this, callback, ecError, groupId, account));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }
    
    @Override
    public final void onAckInviteJoinGroupRequest(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnAckInviteJoinGroupRequestListener) {
            ECGroupManager.OnAckInviteJoinGroupRequestListener callback = (ECGroupManager.OnAckInviteJoinGroupRequestListener)arg.callback;
            // Only the key is read; this reply uses no extra.
            String groupId = arg.key;
            
            ECHandlerHelper.postRunnOnUI(new AckInviteJoinGroupNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        }else{
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    @Override
    public final void onSetGroupMessageOption(int serialNumber, int ecError) {
        
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnSetGroupMessageOptionListener) {
            
            ECGroupManager.OnSetGroupMessageOptionListener callback = (ECGroupManager.OnSetGroupMessageOptionListener)arg.callback;
            // The group id is the cache key; the option value itself is not reported back.
            String groupId = arg.key;
            
            ECHandlerHelper.postRunnOnUI(new SetGroupMessageOptionNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        } else {
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }

    @Override
    public final void onSetGroupMemberRole(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnSetGroupMemberRoleListener) {
            
            ECGroupManager.OnSetGroupMemberRoleListener callback = (ECGroupManager.OnSetGroupMemberRoleListener)arg.callback;
            // Only the group id is reported; the member whose role changed is not part of this
            // reply.
            String groupId = arg.key;
            
            ECHandlerHelper.postRunnOnUI(new SetGroupMemberRoleNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        } else {
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
    }
    
    
	@Override
	public final void onSetGroupIsAnonymity(int serialNumber, int ecError) {
        RequestCache.Entry arg = RequestCache.get(serialNumber);
        if(null != arg && arg.callback instanceof ECGroupManager.OnSetGroupIsAnonymityListener) {
            ECGroupManager.OnSetGroupIsAnonymityListener callback = (ECGroupManager.OnSetGroupIsAnonymityListener)arg.callback;
            String groupId = arg.key;
            
            // The notifier calls the listener method onSetGroupIsAnonymity, which lacks the
            // Complete suffix the other listener methods use.
            ECHandlerHelper.postRunnOnUI(new SetGroupAnonymityNotifier(this, callback, ecError, groupId));
            
            EcsLogUtil.d(GroupManagerImpl.TAG, "notify UI success serialNum %d" , serialNumber);
        } else {
            EcsLogUtil.e(GroupManagerImpl.TAG, "notify UI error callback null");
        }
		
	}
    
}
