/*
 * Shows a list of hot-news service items. Each row binds a service name, a nickname, a promo
 * message and a price, and Picasso loads a circular avatar from the item's HEAD URL. Rows reuse a
 * view holder stored in the tag. The static readBitMap decodes a raw resource into a low-memory
 * bitmap and does not touch the adapter's state.
 */
package com.dalmero.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.entity.HotNewItemEntity;
import com.dalmero.widget.Circle_ImageView;
import com.lidroid.xutils.BitmapUtils;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.List;

public class HotNews1Adapter extends BaseAdapter {
	private Context context;
	private static Gson gson = new Gson();
	private List<HotNewItemEntity> lists;
	private BitmapUtils bitmapUtils;

	/**
	 * handleMessage has an empty body, so any message sent to this handler has no effect.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
		}
	};

	public HotNews1Adapter(Context context, List<HotNewItemEntity> lists) {
		this.context = context;
		this.lists = lists;
		bitmapUtils = new BitmapUtils(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotnews_item, null);
			holderView = new HolderView();
			holderView.img_head = (ImageView) convertView
					.findViewById(R.id.img_head);
			holderView.img_head1 = (Circle_ImageView) convertView
					.findViewById(R.id.img_head1);
			holderView.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			holderView.tv_nickname = (TextView) convertView
					.findViewById(R.id.tv_nickname);
			holderView.tv_promsg = (TextView) convertView
					.findViewById(R.id.tv_promsg);
			holderView.tv_price = (TextView) convertView
			.findViewById(R.id.tv_price);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		HotNewItemEntity itemE = lists.get(position);
		holderView.tv_name.setText(itemE.getSERVNAME());
		holderView.tv_nickname.setText(itemE.getNICKNAME());
		holderView.tv_promsg.setText(itemE.getPROMSG());
		String sprice=itemE.getPRICE();
		// Only a price of exactly "0" shows the word for free. Any other string is shown after a
		// yuan sign, so "12.5" becomes "￥12.5".
		if("0".equals(sprice)){
			holderView.tv_price.setText("免费");
		}else{
			holderView.tv_price.setText("￥"+sprice);
		}
		String ico_url = itemE.getHEAD();
		// String.valueOf renders a null URL as the text "null" in the log.
		Log.e("aaaaa", String.valueOf(ico_url));
		// Picasso cancels an earlier load into the same target view, so a recycled row's avatar
		// follows the current position's URL.
		Picasso.with(context)
				.load(ico_url)
				.into(holderView.img_head1);
		return convertView;
	}
	
	/**
	 * 以最省内存的方式读取本地资源的图片
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving memory but
		// dropping alpha. A 100x100 image takes 20,000 bytes instead of 40,000.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// inPurgeable and inInputShareable let older Android versions reclaim the pixel memory and
		// re-decode from the input; newer versions ignore both flags.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	class HolderView {
		// 头像，昵称，标题，内容，价格
		public ImageView img_head;

		private TextView tv_name,tv_nickname,  tv_promsg   ,tv_price;

		public Circle_ImageView img_head1;

	}
}
