/*
 * Feeds a list widget with one row per MarketItemEntity, in list order. getView inflates
 * market_detail_item only when no recycled row is offered and caches its six TextViews in a
 * HolderView stored as the row's tag. Reused rows skip the lookups, and every call rebinds all six
 * texts from the entry at that position.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.MarketItemEntity;

import java.util.List;

public class MarketDetailAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Kept as the caller's own list, not a copy. getCount, getItem, getView and getData all read
	 * it live, so after changing it the owner must call notifyDataSetChanged.
	 */
	private List<MarketItemEntity> lists;
	public MarketDetailAdapter(Context mContext, List<MarketItemEntity> lists) {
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
		// The id is just the position, so a row's id changes when items are inserted or removed
		// ahead of it.
		return position;
	}

	public List<MarketItemEntity> getData(){
		return lists;
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.market_detail_item, null);
			holderView.tv_order = (TextView)convertView.findViewById(R.id.tv_order);
			holderView.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			holderView.tv_tagfirst = (TextView)convertView.findViewById(R.id.tv_tagfirst);
			holderView.tv_tagsecond = (TextView)convertView.findViewById(R.id.tv_tagsecond);
			holderView.tv_sencondshow = (TextView)convertView.findViewById(R.id.tv_sencondshow);
			holderView.tv_thirdshow = (TextView)convertView.findViewById(R.id.tv_thirdshow);
			convertView.setTag(holderView);
		}else {
			// The tag is always the HolderView set in the branch above, since every row this
			// adapter hands out gets one.
			holderView = (HolderView)convertView.getTag();
		}
		MarketItemEntity marketItemE = lists.get(position);
		holderView.tv_order.setText(marketItemE.getORDER());
		holderView.tv_title.setText(marketItemE.getTITLE());
		holderView.tv_tagfirst.setText(marketItemE.getTAGFIRST());
		holderView.tv_tagsecond.setText(marketItemE.getTAGSECOND());
		holderView.tv_sencondshow.setText(marketItemE.getSECONDSHOW());
		holderView.tv_thirdshow.setText(marketItemE.getTHIRDSHOW());
		return convertView;
	}
	class HolderView{
		private TextView tv_order,tv_title,tv_tagfirst,tv_tagsecond,tv_sencondshow,tv_thirdshow;
	}


}
