package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the IM SDK's group member record (the SDK itself is closed): the fields the
 * vendored GroupJsonParser and group dispatcher fill in. Parcelable, as member results cross the
 * SDK's binder callback.
 */
public class ECGroupMember implements Parcelable {

	/** Member role, by the server's role number 1..3. */
	public enum Role {
		OWNER, MANAGER, MEMBER
	}

	private String belong;
	private String voipAccount;
	private String tel;
	private String remark;
	private String displayName;
	private String email;
	private boolean ban;
	private int sex;
	private Role role;

	public ECGroupMember() {
	}

	protected ECGroupMember(Parcel in) {
		belong = in.readString();
		voipAccount = in.readString();
		tel = in.readString();
		remark = in.readString();
		displayName = in.readString();
		email = in.readString();
		ban = in.readInt() != 0;
		sex = in.readInt();
		int r = in.readInt();
		role = r < 0 ? null : Role.values()[r];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(belong);
		dest.writeString(voipAccount);
		dest.writeString(tel);
		dest.writeString(remark);
		dest.writeString(displayName);
		dest.writeString(email);
		dest.writeInt(ban ? 1 : 0);
		dest.writeInt(sex);
		dest.writeInt(role == null ? -1 : role.ordinal());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ECGroupMember> CREATOR = new Creator<ECGroupMember>() {
		@Override
		public ECGroupMember createFromParcel(Parcel in) {
			return new ECGroupMember(in);
		}

		@Override
		public ECGroupMember[] newArray(int size) {
			return new ECGroupMember[size];
		}
	};

	public void setBelong(String belong) {
		this.belong = belong;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBan(boolean ban) {
		this.ban = ban;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setRole(Role role) {
		this.role = role;
	}
}
