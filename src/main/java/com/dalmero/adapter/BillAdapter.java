/*
 * Binds BillEntity rows into item_bill views, keeping the three TextViews in each row's tag so a
 * recycled row does not search its layout again. The list is held by reference, so changes made by
 * the caller show only after notifyDataSetChanged.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Tools;
import com.dalmero.entity.BillEntity;

import java.util.List;

/**
 * 账单列表：each row shows RECORDNAME, RECORDSHOWTIME and RECORDNOTE, the note in the colour
 * named by RECORDNOTECOLOR ("RED", "GREEN" or "GRAY", as Tools.setTextColor reads it).
 */
public class BillAdapter extends BaseAdapter {

	private List<BillEntity> list;
	private Context context;

	public BillAdapter(List<BillEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a new row is inflated and given a holder; a recycled row reuses the holder in its
		// tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
			holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_bill_name);
			holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_bill_time);
			holderView.tv_note = (TextView) convertView.findViewById(R.id.tv_bill_note);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		BillEntity billE = list.get(position);
		holderView.tv_name.setText(billE.getRECORDNAME());
		holderView.tv_time.setText(billE.getRECORDSHOWTIME());
		holderView.tv_note.setText(billE.getRECORDNOTE());
		// A recycled row starts again from the plain colour.
		holderView.tv_note.setTextColor(context.getResources().getColor(R.color.F4B4B4B));
		// Runs after the reset above, so whatever colour it sets wins; a value it does not change
		// leaves the default colour rather than the previous row's colour.
		Tools.setTextColor(holderView.tv_note, billE.getRECORDNOTECOLOR(), context);
		return convertView;
	}

	/**
	 * A row never holds more than these three text fields, so name, time and note are all
	 * overwritten on every bind.
	 */
	class HolderView {
		TextView tv_name, tv_time, tv_note;
	}

}
