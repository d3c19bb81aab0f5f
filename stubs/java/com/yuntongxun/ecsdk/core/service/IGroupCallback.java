package com.yuntongxun.ecsdk.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * Stand-in for the IM SDK's group result callback interface (the SDK and its service are closed):
 * the results the SDK service hands back per request serial number. Only in-process use; no
 * binder transactions are decoded.
 */
public interface IGroupCallback extends IInterface {

	void onModifyGroup(int serialNumber, int ecError) throws RemoteException;

	void onGetGroupDetail(int serialNumber, int ecError, ECGroup group) throws RemoteException;

	void onQueryMemberCard(int serialNumber, int ecError, ECGroupMember member) throws RemoteException;

	void onCreateGroup(int serialNumber, int ecError, String groupId) throws RemoteException;

	void onGroupsReceived(int serialNumber, int ecError, List<ECGroup> groups) throws RemoteException;

	void onQueryOwnGroups(int serialNumber, int ecError, List<ECGroup> groups) throws RemoteException;

	void onSearchPublicGroups(int serialNumber, int ecError, List<ECGroup> groups) throws RemoteException;

	void onQueryGroupMembers(int serialNumber, int ecError, List<ECGroupMember> members) throws RemoteException;

	void onDeleteGroup(int serialNumber, int ecError) throws RemoteException;

	void onJoinGroup(int serialNumber, int ecError) throws RemoteException;

	void onInviteJoinGroup(int serialNumber, int ecError) throws RemoteException;

	void onDeleteGroupMembers(int serialNumber, int ecError) throws RemoteException;

	void onQuitGroup(int serialNumber, int ecError) throws RemoteException;

	void onModifyMemberCard(int serialNumber, int ecError) throws RemoteException;

	void onForbidMemberSpeakStatus(int serialNumber, int ecError) throws RemoteException;

	void onAckJoinGroupRequest(int serialNumber, int ecError) throws RemoteException;

	void onAckInviteJoinGroupRequest(int serialNumber, int ecError) throws RemoteException;

	void onSetGroupMessageOption(int serialNumber, int ecError) throws RemoteException;

	void onSetGroupMemberRole(int serialNumber, int ecError) throws RemoteException;

	void onSetGroupIsAnonymity(int serialNumber, int ecError) throws RemoteException;

	abstract class Stub extends Binder implements IGroupCallback {

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
