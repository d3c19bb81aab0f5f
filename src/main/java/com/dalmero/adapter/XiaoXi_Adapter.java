/*
 * Feeds a list widget from a single TiXingEntity, with one row per entry of its ALARMS list,
 * showing each entry's title, description and date text. Views are reused through a view holder:
 * getView inflates item_tixing only when no recycled view is passed in, and it caches the view
 * lookups in the row's tag.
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

public class XiaoXi_Adapter extends BaseAdapter {
    private Context context;
    private TiXingEntity datas;

    public XiaoXi_Adapter(Context context, TiXingEntity datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Count and items are read from getALARMS() on each call, so datas and its list must be
        // non-null.
        return datas.getALARMS().size();
    }

    @Override
    public Object getItem(int position) {
        return datas.getALARMS().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, not a stable key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item_HolderView item_holderView = null;
        if (convertView == null) {
            item_holderView = new Item_HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tixing, null);

            item_holderView.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            item_holderView.tv_miaoshu= (TextView) convertView.findViewById(R.id.tv_miaoshu);
            item_holderView.tv_shijian= (TextView) convertView.findViewById(R.id.tv_shijian);
            convertView.setTag(item_holderView);
        } else {
            // A recycled view already carries its holder in the tag set above, so the findViewById
            // calls are skipped.
            item_holderView = (Item_HolderView) convertView.getTag();
        }
        item_holderView.tv_title.setText(datas.getALARMS().get(position).getALARMTITLE());
        item_holderView.tv_miaoshu.setText(datas.getALARMS().get(position).getALARMDESC());
        item_holderView.tv_shijian.setText(datas.getALARMS().get(position).getALARMDATE());

        return convertView;
    }

    class Item_HolderView {
        TextView tv_title;
        TextView tv_miaoshu;
        TextView tv_shijian;

    }

}
