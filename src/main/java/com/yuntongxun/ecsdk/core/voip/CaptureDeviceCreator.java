/*
 * Rebuilds AndroidVideoCaptureDevice objects from a Parcel and allocates typed arrays of them, as
 * the Parcelable creator for that type.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.os.Parcel;
import android.os.Parcelable;

final class CaptureDeviceCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new AndroidVideoCaptureDevice(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AndroidVideoCaptureDevice[size];
	}
}
