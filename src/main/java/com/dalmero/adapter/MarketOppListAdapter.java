/*
 * Fills item_market_opp tiles with each ProsEntity's TITLE. A new tile is inflated only when no
 * recycled view is offered. The list is held by reference and kept in step with the caller through
 * notifyDataSetChanged.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.ProsEntity;

import java.util.List;

/**
 * 市场机会（榜单）宫格：one tile per ProsEntity showing its TITLE. The grid's click opens
 * MarketDetailActivity for the tile's PRONO.
 */
public class MarketOppListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProsEntity> lists;

	public MarketOppListAdapter(Context mContext, List<ProsEntity> lists) {
		this.mContext = mContext;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_title;
		if (convertView == null) {
			// A recycled tile is reused as it is; only its title changes.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_market_opp, parent, false);
		}
		// Without a holder, the title view is looked up again on every bind, recycled tiles
		// included.
		tv_title = (TextView) convertView.findViewById(R.id.tv_market_title);
		tv_title.setText(lists.get(position).getTITLE());
		return convertView;
	}

}
