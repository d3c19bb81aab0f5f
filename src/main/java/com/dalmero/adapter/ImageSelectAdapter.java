/*
 * Backs an image-picker grid of ImageItem paths. Cell 0 always shows a camera icon in place of its
 * item. Other cells show the file's thumbnail, plus a check mark when the matching flag in
 * listselected is true. The flag list starts with one false per item, and callers can read or
 * replace it. getView indexes it by position, so it must stay at least as long as the item list.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.DraweeUtils;
import com.dalmero.entity.ImageItem;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {
	private Context context;
	private static Gson gson = new Gson();
	public List<Boolean> getListselected() {
		return listselected;
	}

	public void setListselected(List<Boolean> listselected) {
		this.listselected = listselected;
	}

	private List<Boolean> listselected;

	private BitmapUtils bitmapUtils;
	private List<ImageItem> imageItems;// 数据源

	public ImageSelectAdapter(Context context, List<ImageItem> imageItems) {
		this.context = context;
		this.imageItems = imageItems;
		// Sized from getCount, so imageItems must already be assigned; the loop adds one false
		// flag per item.
		listselected = new ArrayList<Boolean>(getCount());
		for (int i = 0; i < getCount(); i++) {
			listselected.add(false);
		}
	}

	@Override
	public int getCount() {

		return imageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return imageItems.get(position);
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
					R.layout.image_selector_gridview_item, null);
			holderView = new HolderView();
			holderView.mDrawee = (SimpleDraweeView) convertView
					.findViewById(R.id.image_drawee);
			holderView.image_checked = (ImageView) convertView
					.findViewById(R.id.image_checked);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// 第一项显示拍照按钮
		if (position == 0) {
			// Position 0 is the camera cell: its check mark is always hidden and the item at index
			// 0 is never displayed.
			holderView.image_checked.setVisibility(View.GONE);
			Uri newURI = new Uri.Builder().scheme("res")
					.path(String.valueOf(R.drawable.ico_camera_phone))
					.build();
			DraweeUtils.showThumb(newURI, holderView.mDrawee);
		} else {
			// Both branches set visibility, so a recycled cell does not keep the check mark of the
			// cell it last showed.
			if (getListselected().get(position)) {
				holderView.image_checked.setVisibility(View.VISIBLE);
			} else {
				holderView.image_checked.setVisibility(View.GONE);
			}
			// The item's local path is wrapped in a file URI for the Drawee thumbnail loader.
			File imageFile = new File(imageItems.get(position).path);
			Uri newURI = Uri.fromFile(imageFile);
			DraweeUtils.showThumb(newURI, holderView.mDrawee);
		}
		return convertView;
	}

	class HolderView {
		public SimpleDraweeView mDrawee;
		public TextView tv_name, tv_lev, tv_tag, tv_content, tv5, tv6;
		public RelativeLayout rl;
		public ImageView image_checked;
	}
}
