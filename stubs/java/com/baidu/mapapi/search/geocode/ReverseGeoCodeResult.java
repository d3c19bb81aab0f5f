package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's position-to-address result (the SDK is closed): the address of
 * the position, its parts, and the places found around it.
 */
public class ReverseGeoCodeResult extends SearchResult {

	/** Parts of the address. */
	public static class AddressComponent {
		public String city;
	}

	/**
	 * location has no getter in this stub, unlike the SDK's getLocation().
	 */
	LatLng location;
	String address;
	AddressComponent addressDetail = new AddressComponent();
	List<PoiInfo> poiList = new ArrayList<PoiInfo>();

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
