/*
 * Lists alarm entries from a TiXingEntity, showing each one's title, description and date in an
 * item_tixing row, and reuses recycled rows through a holder stored in the view tag.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.TiXingEntity;

public class TiXing_Adapter extends BaseAdapter {
	
	private Context context;
	private TiXingEntity datas;

	public TiXing_Adapter(Context context,TiXingEntity datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// Reads ALARMS from the entity on each call rather than copying it, so count, items and
		// rows all follow that list.
		return datas.getALARMS().size();
	}

	@Override
	public Object getItem(int position) {
		return datas.getALARMS().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_HolderView holder = null;
		// Views are inflated and looked up only for a new row; a recycled convertView brings its
		// holder back from the tag.
		if(convertView == null){
			holder = new Item_HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tixing, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_miaoshu = (TextView) convertView.findViewById(R.id.tv_miaoshu);
			holder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
			convertView.setTag(holder);
			
		}else{
				holder = (Item_HolderView) convertView.getTag();
		}
				// All three texts are set on every call, so nothing from a row's previous position
				// survives reuse.
				holder.tv_title.setText(datas.getALARMS().get(position).getALARMTITLE());
				holder.tv_miaoshu.setText(datas.getALARMS().get(position).getALARMDESC());
				holder.tv_shijian.setText(datas.getALARMS().get(position).getALARMDATE());
		return convertView;
	}
	class Item_HolderView{
		TextView tv_title;
		TextView tv_miaoshu;
		TextView tv_shijian;
	}

}
