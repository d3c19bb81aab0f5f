/*
 * Feeds a picture-picking grid from a list of local file paths and appends one extra add tile
 * unless the list has grown past max. Path cells show a thumbnail of the file through DraweeUtils,
 * and the trailing cell shows the add-icon drawable the same way. setData swaps in a whole new
 * list and redraws, so the count and the add tile are recomputed from the new list.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.DraweeUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.List;

public class GridMoasicAdapter extends BaseAdapter {
	private Context context;
	private static Gson gson = new Gson();

	private BitmapUtils bitmapUtils;
	/**
	 * Each entry is a filesystem path; getView wraps it in a file URI.
	 */
	private List<String> bitmapList;// 数据源
	//最多添加几个
	private int max;

	public GridMoasicAdapter(Context context, List<String> bitmapList, int max) {
		this.context = context;
		this.bitmapList = bitmapList;
		this.max=max;
	}
	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the grid recounts its cells,
	 * including the add tile.
	 */
	public void setData(List<String> bitmapList){
		this.bitmapList=bitmapList;
		 notifyDataSetChanged();
	}

	/**
	 * The count is the list size plus the add tile, unless the list already exceeds max. With max
	 * 9, three paths give 4 cells, nine paths give 10, and ten paths give 10 with no add tile.
	 */
	@Override
	public int getCount() {
		//加  添加按钮
		return bitmapList.size() > max ? bitmapList.size():bitmapList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return bitmapList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);
			holderView = new HolderView();
			holderView.img_iv = (SimpleDraweeView) convertView
					.findViewById(R.id.img_iv);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Positions below the list size are real paths. The position equal to the size is the add
		// tile.
		if (position<bitmapList.size()) {
			File imageFile =  new File(bitmapList.get(position));
			Uri newURI = Uri.fromFile(imageFile);
			DraweeUtils.showThumb(newURI,holderView.img_iv);
		}else{
			// A res-scheme URI whose path is the drawable's resource id lets the same Drawee
			// loader show a bundled drawable.
			Uri newURI = new Uri.Builder().scheme("res")
					.path(String.valueOf(R.drawable.ico_share_add))
					.build();
			DraweeUtils.showThumb(newURI,holderView.img_iv);
		}
		return convertView;
	}

	class HolderView {
		public SimpleDraweeView img_iv;
		public TextView tv_name, tv_lev, tv_tag, tv_content, tv5, tv6;
		public RelativeLayout rl;
	}
}
