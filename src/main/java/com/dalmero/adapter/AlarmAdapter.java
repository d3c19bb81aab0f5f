/*
 * Feeds a ListView with alarm types. Each row shows the alarm name plus phone and SMS icons. The
 * icons are visible only when CALLNOTICEFLAG or SMSNOTICEFLAG is exactly "1". Rows are recycled,
 * with child view lookups cached in a HolderView stored as the row's tag.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.AlarmTypesEntity;

import java.util.List;

public class AlarmAdapter extends BaseAdapter {

	private Context mContext;
	private List<AlarmTypesEntity> lists;

	public AlarmAdapter(Context context, List<AlarmTypesEntity> lists) {
		this.mContext = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		HolderView holderView = null;
		// A row is inflated and its children found only when no recycled view is offered;
		// otherwise the cached holder is reused from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.inest_type_item0, null);
			holderView = new HolderView();
			holderView.img_type = (ImageView) convertView.findViewById(R.id.img_type);
			holderView.img_next = (ImageView) convertView.findViewById(R.id.img_type_next);
			holderView.typeName = (TextView) convertView.findViewById(R.id.tv_type_name);
			holderView.img_tel = (ImageView) convertView.findViewById(R.id.img_tel);
			holderView.img_sms = (ImageView) convertView.findViewById(R.id.img_sms);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		String scall = lists.get(position).getCALLNOTICEFLAG();
		String ssms = lists.get(position).getSMSNOTICEFLAG();
		// Both branches set visibility so a recycled row never keeps the previous entry's icon
		// state; "1".equals also treats a null flag as off.
		if ("1".equals(scall)) {
			holderView.img_tel.setVisibility(View.VISIBLE);// 显示
		} else {
			holderView.img_tel.setVisibility(View.GONE);
		}

		// Same rule for the SMS icon: only "1" shows it, and null or any other value hides it.
		if ("1".equals(ssms)) {
			holderView.img_sms.setVisibility(View.VISIBLE);
		} else {
			holderView.img_sms.setVisibility(View.GONE);
		}
		holderView.typeName.setText(lists.get(position).getALARMNAME());

		return convertView;
	}

	class HolderView {
		private ImageView img_type/* 默认的图标 */, img_next/* 向右的箭头 */, img_tel/* 电话图标 */, img_sms/*短信 */;
		private TextView typeName;
	}

}
