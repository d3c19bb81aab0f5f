package com.yuntongxun.ecsdk.core.voip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the IM SDK's capture device description (the SDK and its VoIP video engine are
 * closed/absent): a camera's name and orientation, Parcelable through the vendored
 * CaptureDeviceCreator.
 */
public class AndroidVideoCaptureDevice implements Parcelable {

	public static final Parcelable.Creator CREATOR = new CaptureDeviceCreator();

	private String deviceName;
	private int orientation;

	AndroidVideoCaptureDevice(Parcel in) {
		deviceName = in.readString();
		orientation = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(deviceName);
		dest.writeInt(orientation);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
