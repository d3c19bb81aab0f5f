package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * Stand-in for the IM SDK's group manager type (the SDK itself is closed): only the result
 * listeners that the vendored group notifiers call.
 */
public interface ECGroupManager {

	interface OnModifyGroupListener {
		void onModifyGroupComplete(ECError error, ECGroup group);
	}

	interface OnGetGroupDetailListener {
		void onGetGroupDetailComplete(ECError error, ECGroup group);
	}

	interface OnCreateGroupListener {
		void onCreateGroupComplete(ECError error, ECGroup group);
	}

	interface OnQueryMemberCardListener {
		void onQueryMemberCardComplete(ECError error, ECGroupMember member);
	}

	interface OnModifyMemberCardListener {
		void onModifyMemberCardComplete(ECError error, ECGroupMember member);
	}

	interface OnQueryOwnGroupsListener {
		void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups);
	}

	interface OnSearchPublicGroupsListener {
		void onSearchPublicGroupsComplete(ECError error, List<ECGroup> groups);
	}

	interface OnQueryGroupMembersListener {
		void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members);
	}

	interface OnDeleteGroupListener {
		void onDeleteGroupComplete(ECError error, String groupId);
	}

	interface OnJoinGroupListener {
		void onJoinGroupComplete(ECError error, String groupId);
	}

	interface OnQuitGroupListener {
		void onQuitGroupComplete(ECError error, String groupId);
	}

	interface OnInviteJoinGroupListener {
		void onInviteJoinGroupComplete(ECError error, String groupId, String[] members);
	}

	interface OnDeleteGroupMembersListener {
		void onDeleteGroupMembersComplete(ECError error, String groupId, String member);
	}

	interface OnForbidMemberSpeakStatusListener {
		void onForbidMemberSpeakStatusComplete(ECError error, String groupId, String account);
	}

	interface OnAckJoinGroupRequestListener {
		void onAckJoinGroupRequestComplete(ECError error, String groupId, String account);
	}

	interface OnAckInviteJoinGroupRequestListener {
		void onAckInviteJoinGroupRequestComplete(ECError error, String groupId);
	}

	interface OnSetGroupMessageOptionListener {
		void onSetGroupMessageOptionComplete(ECError error, String groupId);
	}

	interface OnSetGroupMemberRoleListener {
		void onSetGroupMemberRoleComplete(ECError error, String groupId);
	}

	interface OnSetGroupIsAnonymityListener {
		void onSetGroupIsAnonymity(ECError error, String groupId);
	}
}
