/*
 * Shows a list of tags, each row with a name and a check icon that is visible only when the
 * matching entry in a parallel Boolean list is true. The constructor fills that list with false,
 * one entry per tag, and getListselected/setListselected let callers read or replace it. getView
 * reads it by position on every bind, so its length must be at least the tag count.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @classes 标签
 * @function描述 功能描述:创建一个TagAdapter类,用于自定义设置Tag的相关信息(有参构造)
 **/
public class TagAdapter extends BaseAdapter {
	
	private static Gson gson = new Gson();
	
	/**
	 * Stored by reference, so later changes to the caller's list change what getCount and getView
	 * see.
	 */
	private List<TagEntity.TagItemEntity> list ;
	
	private List<Boolean> listselected;

	private Context context;
	
    /**
     * 功能描述：构造函数
     * @param context 上下文
     * @param list 每个子项的集合数据
     */
	public TagAdapter(Context context, List<TagEntity.TagItemEntity> list) {
        this.context = context;
        this.list = list;

        // 标记item的状态 默认不选择
        listselected = new ArrayList<Boolean>(getCount());
        // getCount() already works here because list was assigned just above; the ArrayList
        // capacity is only a size hint, so this loop is what actually gives the list its entries.
        for (int i = 0; i < getCount(); i++) {
            listselected.add(false);
        }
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

	
	public List<Boolean> getListselected() {
		return listselected;
	}

	public void setListselected(List<Boolean> listselected) {
		this.listselected = listselected;
	}

	/**
     * 功能描述：提供每个Item视图的创建
     *
     * @param position    当前位置
     * @param convertView 缓存的View
     * @param parent      ListView
     * @return
     */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HolderView holderView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_item,
                    null);
            holderView = new HolderView();
            
            holderView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holderView.img_check1 = (ImageView) convertView.findViewById(R.id.img_check1);
            
            convertView.setTag(holderView);
        } else {
        	holderView = (HolderView) convertView.getTag();
        }
        
        // Visibility is set both ways because a recycled convertView may still show the previous
        // row's icon; a null entry would throw on unboxing.
        if (listselected.get(position) == true)
        	holderView.img_check1.setVisibility(View.VISIBLE);
        else
        	holderView.img_check1.setVisibility(View.GONE);
        
        holderView.tv1.setText(list.get(position).getTAGNAME());
        
        Logger.e("TAG", "----getView------listselected.get(position)-->" + String.valueOf(listselected.get(position)));
        
        return convertView;
	}

	/**
	 * Caches the row's looked-up views on the convertView tag so a recycled row skips
	 * findViewById.
	 */
	class HolderView {
		public TextView tv1;
		public TextView tv2;
		public ImageView img_check1;
		public RelativeLayout rl;
	}

}
