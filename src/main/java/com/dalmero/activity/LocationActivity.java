/*
 * Shows the nearby points of interest passed in by the caller and lets the user pick one. onCreate
 * reads the parcelable list and binds it through PoiAdapter. A tap stores the chosen name in the
 * static Common.str_colcation and finishes, so the choice is handed back through that shared field
 * and not through setResult. With no extra, the list stays empty and no rows are shown.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.invest.dalmero.R;
import com.dalmero.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在位置。AddShareActivity 把反地理编码得到的周边 POI 放在 "poi" 里传进来；
 * 点选一项后把它的名称写入 Common.str_colcation 并关闭，AddShareActivity 在 onResume 里显示它。
 */
public class LocationActivity extends BaseActivity {

	private Context mContext;
	private ListView listView;
	/**
	 * Starts as an empty list so getCount works even when no "poi" extra arrives; a non-null extra
	 * replaces it as a whole.
	 */
	private List<PoiInfo> poilist = new ArrayList<PoiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_location);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("所在位置");
		setBgHead_rl(R.color.blue1);
		higRightTv();

		// Null when the caller sent no list, in which case the empty default is kept.
		ArrayList<PoiInfo> list = getIntent().getParcelableArrayListExtra("poi");
		if (list != null) {
			poilist = list;
		}
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new PoiAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows map one to one onto poilist, so the click position indexes it directly;
				// only the name is kept and the address is dropped.
				Common.str_colcation = poilist.get(position).name;
				finish();
			}
		});
	}

	private class PoiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return poilist.size();
		}

		@Override
		public Object getItem(int position) {
			return poilist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A newly inflated row keeps its two TextViews in its tag, so a recycled row skips
			// findViewById; both texts are set on every bind, so no stale text survives recycling.
			HolderView holderView = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.location_item, parent, false);
				holderView = new HolderView();
				holderView.tv_poi_name = (TextView) convertView.findViewById(R.id.tv_poi_name);
				holderView.tv_poi_address = (TextView) convertView.findViewById(R.id.tv_poi_address);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			PoiInfo poi = poilist.get(position);
			holderView.tv_poi_name.setText(poi.name);
			holderView.tv_poi_address.setText(poi.address);
			return convertView;
		}
	}

	/**
	 * Static, so a holder keeps no reference to the activity.
	 */
	private static class HolderView {
		TextView tv_poi_name;
		TextView tv_poi_address;
	}
}
