package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.TreeMap;

/**
 * Stand-in for the Baidu map SDK's geocoder (the SDK and its geocoding server are closed/absent)
 * with a small place table of its own. reverseGeoCode reports to the listener on the main thread:
 * NO_ERROR with the nearest place's address and city, and as POIs every place within 5 km,
 * nearest first; RESULT_NOT_FOUND when no place is that near.
 */
public class GeoCoder {

	private static final double RANGE_KM = 5;

	/** Name, address, city, latitude, longitude. */
	private static final String[][] PLACES = {
			{ "人民广场", "上海市黄浦区人民大道", "上海市", "31.2304", "121.4737" },
			{ "外滩", "上海市黄浦区中山东一路", "上海市", "31.2400", "121.4900" },
			{ "东方明珠", "上海市浦东新区世纪大道1号", "上海市", "31.2397", "121.4998" },
			{ "上海证券交易所", "上海市浦东新区浦东南路528号", "上海市", "31.2335", "121.5120" },
			{ "天安门", "北京市东城区东长安街", "北京市", "39.9087", "116.3975" },
			{ "王府井", "北京市东城区王府井大街", "北京市", "39.9139", "116.4103" },
			{ "金融街", "北京市西城区金融大街", "北京市", "39.9156", "116.3590" },
			{ "深圳证券交易所", "深圳市福田区深南大道2012号", "深圳市", "22.5333", "114.0553" },
			{ "深圳市民中心", "深圳市福田区福中三路", "深圳市", "22.5431", "114.0579" } };

	private OnGetGeoCoderResultListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
		mainHandler.removeCallbacksAndMessages(null);
	}

	/** Returns false when there is no position to look up. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		// The lookup runs at once on the calling thread against the local table, and only the
		// listener call is posted, where the Baidu SDK asks its server.
		final ReverseGeoCodeResult result = lookUp(option.location);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	private static ReverseGeoCodeResult lookUp(LatLng at) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = at;
		TreeMap<Double, String[]> near = new TreeMap<Double, String[]>();
		for (String[] p : PLACES) {
			double km = distanceKm(at, Double.parseDouble(p[3]), Double.parseDouble(p[4]));
			if (km <= RANGE_KM) {
				near.put(km, p);
			}
		}
		if (near.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return result;
		}
		String[] nearest = near.firstEntry().getValue();
		result.address = nearest[1];
		result.addressDetail.city = nearest[2];
		for (String[] p : near.values()) {
			PoiInfo poi = new PoiInfo();
			poi.name = p[0];
			poi.address = p[1];
			poi.city = p[2];
			poi.location = new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
			result.poiList.add(poi);
		}
		result.error = SearchResult.ERRORNO.NO_ERROR;
		return result;
	}

	/** Great-circle distance. */
	private static double distanceKm(LatLng a, double lat, double lng) {
		double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(lat);
		double dp = p2 - p1, dl = Math.toRadians(lng - a.longitude);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371 * 2 * Math.asin(Math.sqrt(h));
	}
}
