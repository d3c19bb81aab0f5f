package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's point of interest (the SDK is closed): a named place near a
 * reverse-geocoded position, with its address, city and position (null when unknown).
 * Parcelable, as the app hands the list on to another screen.
 */
public class PoiInfo implements Parcelable {

	/**
	 * Only these four fields are kept and parcelled; the SDK's PoiInfo has more, such as uid.
	 */
	public String name;
	public String address;
	public String city;
	public LatLng location;

	public PoiInfo() {
	}

	protected PoiInfo(Parcel in) {
		name = in.readString();
		address = in.readString();
		city = in.readString();
		if (in.readInt() != 0) {
			double lat = in.readDouble();
			double lng = in.readDouble();
			location = new LatLng(lat, lng);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(city);
		if (location == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeDouble(location.latitude);
			dest.writeDouble(location.longitude);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
		@Override
		public PoiInfo createFromParcel(Parcel in) {
			return new PoiInfo(in);
		}

		@Override
		public PoiInfo[] newArray(int size) {
			return new PoiInfo[size];
		}
	};
}
