/*
 * Supplies a grid with one image cell per ImageListEntity and loads each cell's small-size URL
 * through xUtils BitmapUtils. Cells are recycled with the view-holder pattern. A new cell is
 * inflated once and its ImageView is cached in the tag. Reused cells only rebind the image.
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
import com.dalmero.entity.ImageListEntity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class GridAdapter extends BaseAdapter {
	private Context context;
	private static Gson gson = new Gson();

	private List<ImageListEntity> imageListEntities;// 数据源

	private BitmapUtils bitmapUtils;

	public GridAdapter(Context context, List<ImageListEntity> imageListEntities) {
		this.context = context;
		this.imageListEntities = imageListEntities;
		// One BitmapUtils per adapter, built from the same context, serves every cell's image
		// request.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return imageListEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return imageListEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A null convertView means no recycled cell is available, so the layout is inflated and
		// its ImageView is looked up once. Otherwise the holder stored in the tag saves repeating
		// findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);
			holderView = new HolderView();
			holderView.img_iv = (ImageView) convertView
					.findViewById(R.id.img_iv);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Runs on every bind, new or recycled, so a reused cell is switched to the image of its
		// current position.
		bitmapUtils.display(holderView.img_iv,imageListEntities.get(position).getSMALLURL());   
		return convertView;
	}

	class HolderView {
		public ImageView img_iv;
		public TextView tv_name, tv_lev, tv_tag, tv_content, tv5, tv6;
		public RelativeLayout rl;
	}
}
