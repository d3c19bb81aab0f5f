/*
 * Shows sub-filter options as single text cells from the service_sub_item layout, highlighting
 * each option whose check flag is "1" with blue text and a blue border, and gray otherwise.
 * setData swaps in a new list and calls notifyDataSetChanged so the grid or list redraws from it.
 * Rows are reused through a holder kept in the view tag.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.entity.SubItemEntity;

import java.util.List;

public class SubFilterAdapter extends BaseAdapter {
	private Context context;
	private List<SubItemEntity> listdata;
	
	
	/**
	 * Replaces the list reference rather than copying it, so later edits to the passed list show
	 * up on the next redraw.
	 */
	public void setData(List<SubItemEntity> listdata){
		this.listdata=listdata;
		this.notifyDataSetChanged();
	}
	public SubFilterAdapter(Context context,	List<SubItemEntity> listdata) {
		this.context=context;
		this.listdata=listdata;
	}
	

	@Override
	public int getCount() {
		// The list must be non-null here; passing null to the constructor or to setData fails at
		// this call.
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final  int position, View convertView, ViewGroup parent) {
		HolderView holderView=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.service_sub_item, null);
			holderView=new HolderView();
			holderView.tv=(TextView)convertView.findViewById(R.id.tv);
			convertView.setTag(holderView);
		}else {
			holderView= (HolderView)convertView.getTag();
		}
		// bind on every call so recycled views show the current item
		String ischeck=listdata.get(position).getIsCheck();
		holderView.tv.setText(listdata.get(position).getCHILDNAME());
		Logger.e("TAG","----ischeck----------position->"+position+"----ischeck--"+ischeck);
		// Any value other than "1", including null or an empty string, draws the option as
		// unchecked.
		if ("1".equals(ischeck)) {
			holderView.tv.setTextColor(context.getResources().getColor(R.color.blue1));
			holderView.tv.setBackgroundResource(R.drawable.ll_linea_blue);
		}else {
			holderView.tv.setTextColor(context.getResources().getColor(R.color.moderate_gray));
			holderView.tv.setBackgroundResource(R.drawable.ll_linea_gay);
		}
		return convertView;
	}
	
	
	
	 /**
	  * Caches the row's single TextView so findViewById runs only when a row is first inflated.
	  */
	 class  HolderView{
	      public TextView tv;
	}

	
}
