package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the IM SDK's group record (the SDK itself is closed): the fields the vendored
 * GroupJsonParser fills in. Parcelable, as group results cross the SDK's binder callback.
 */
public class ECGroup implements Parcelable {

	/** Who may join, by the index the server sends (0..3). */
	public enum Permission {
		FREE, NEED_AUTH, PRIVATE, FORBIDDEN
	}

	/** Size class of the group, by the index the server sends (0..5). */
	public enum Scope {
		TEMP, SMALL, NORMAL, LARGE, HUGE, UNLIMITED
	}

	private String groupId;
	private String name;
	private String city;
	private String province;
	private String owner;
	private String groupDomain;
	private String declare;
	private String dateCreated;
	private int groupType;
	private int count;
	private boolean isNotice;
	private boolean isDiscuss;
	private boolean anonymity;
	private Permission permission;
	private Scope scope;

	public ECGroup() {
	}

	protected ECGroup(Parcel in) {
		groupId = in.readString();
		name = in.readString();
		city = in.readString();
		province = in.readString();
		owner = in.readString();
		groupDomain = in.readString();
		declare = in.readString();
		dateCreated = in.readString();
		groupType = in.readInt();
		count = in.readInt();
		isNotice = in.readInt() != 0;
		isDiscuss = in.readInt() != 0;
		anonymity = in.readInt() != 0;
		int p = in.readInt();
		permission = p < 0 ? null : Permission.values()[p];
		int s = in.readInt();
		scope = s < 0 ? null : Scope.values()[s];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(name);
		dest.writeString(city);
		dest.writeString(province);
		dest.writeString(owner);
		dest.writeString(groupDomain);
		dest.writeString(declare);
		dest.writeString(dateCreated);
		dest.writeInt(groupType);
		dest.writeInt(count);
		dest.writeInt(isNotice ? 1 : 0);
		dest.writeInt(isDiscuss ? 1 : 0);
		dest.writeInt(anonymity ? 1 : 0);
		dest.writeInt(permission == null ? -1 : permission.ordinal());
		dest.writeInt(scope == null ? -1 : scope.ordinal());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ECGroup> CREATOR = new Creator<ECGroup>() {
		@Override
		public ECGroup createFromParcel(Parcel in) {
			return new ECGroup(in);
		}

		@Override
		public ECGroup[] newArray(int size) {
			return new ECGroup[size];
		}
	};

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setGroupDomain(String groupDomain) {
		this.groupDomain = groupDomain;
	}

	public void setDeclare(String declare) {
		this.declare = declare;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIsNotice(boolean isNotice) {
		this.isNotice = isNotice;
	}

	public void setIsDiscuss(boolean isDiscuss) {
		this.isDiscuss = isDiscuss;
	}

	public void setAnonymity(boolean anonymity) {
		this.anonymity = anonymity;
	}

	public void setPermission(Permission permission) {
		this.permission = permission;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}
}
