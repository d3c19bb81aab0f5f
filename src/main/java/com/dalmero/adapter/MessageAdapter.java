/*
 * Binds AlarmsEntity rows into item_message views, showing title, description, and date and time
 * joined by one space. The read flag picks between two looks, and both branches set the dot and
 * both text colours, so a recycled row never keeps the previous row's state. The list is held by
 * reference.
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
import com.dalmero.entity.AlarmsEntity;

import java.util.List;

/**
 * 消息提醒列表：one row per stored alarm with its title, description, date and time. MessageService
 * stores isread "0" for a new alarm and "1" once it was opened: an unread row shows the dot and
 * dark text, a read row no dot and grey text.
 */
public class MessageAdapter extends BaseAdapter {

	private List<AlarmsEntity> list;
	private Context context;

	public MessageAdapter(List<AlarmsEntity> list, Context context) {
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
		// Only a new row is inflated and given a holder; recycled rows reuse the four views in
		// their tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
			holderView.img_unread = (ImageView) convertView.findViewById(R.id.img_message_unread);
			holderView.tv_title = (TextView) convertView.findViewById(R.id.tv_message_title);
			holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
			holderView.tv_desc = (TextView) convertView.findViewById(R.id.tv_message_desc);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AlarmsEntity alarmsE = list.get(position);
		holderView.tv_title.setText(alarmsE.getALARMTITLE());
		holderView.tv_desc.setText(alarmsE.getALARMDESC());
		// Date and time are joined by a single space, so "2020-01-02" and "09:30" show as
		// "2020-01-02 09:30".
		holderView.tv_time.setText(alarmsE.getALARMDATE() + " " + alarmsE.getALARMTIME());
		// Only the exact string "1" counts as read; "0", null or any other value shows the row as
		// unread.
		if ("1".equals(alarmsE.getIsread())) {
			// INVISIBLE keeps the dot's space, so read and unread rows line their text up the same
			// way.
			holderView.img_unread.setVisibility(View.INVISIBLE);
			holderView.tv_title.setTextColor(context.getResources().getColor(R.color.gray9));
			holderView.tv_desc.setTextColor(context.getResources().getColor(R.color.gray9));
		} else {
			holderView.img_unread.setVisibility(View.VISIBLE);
			holderView.tv_title.setTextColor(context.getResources().getColor(R.color.F4B4B4B));
			holderView.tv_desc.setTextColor(context.getResources().getColor(R.color.F989898));
		}
		return convertView;
	}

	class HolderView {
		ImageView img_unread;
		TextView tv_title, tv_time, tv_desc;
	}

}
