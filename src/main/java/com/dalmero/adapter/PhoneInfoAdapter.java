/*
 * Binds PhoneInfo entries into item_phone_info rows with one view type. Each ItemViewHolder finds
 * its name and number views once and registers itself as the row's click handler. A tap is passed
 * to the listener set through setOnItemClickListener, with the tapped view and the holder's
 * current adapter position. Until a listener is set, taps do nothing.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.PhoneInfo;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通讯录列表：one row per contact with name and number. A tap on a row calls the listener with
 * the row's view and adapter position.
 */
public class PhoneInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<PhoneInfo> list;
	private LayoutInflater mLayoutInflater;

	public PhoneInfoAdapter(List<PhoneInfo> list, Context context) {
		this.list = list;
		this.mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_phone_info, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ItemViewHolder) holder).tv_name.setText(list.get(position).getName());
		((ItemViewHolder) holder).tv_number.setText(list.get(position).getPhoneNumber());
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView tv_name;
		TextView tv_number;

		public ItemViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_phone_name);
			tv_number = (TextView) itemView.findViewById(R.id.tv_phone_number);
			// Set once per holder, so a recycled row keeps the same handler and the position is
			// read at tap time.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// getAdapterPosition gives the row's current position, and NO_POSITION (-1) while
				// an update is still pending; the value is passed on unchecked.
				mOnItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	/**
	 * Null until a caller sets one, and onClick checks for null before using it.
	 */
	private OnItemClickListener mOnItemClickListener = null;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

}
