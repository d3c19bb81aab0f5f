/*
 * Lists a group's investment members. Each row shows two place labels, today's earnings and a
 * background picked from a color code. At most one row at a time shows a delete icon;
 * setIsShowDelete picks that row and stores it in pos. Tapping the icon calls deleteProduct, which
 * drops the row locally, clears pos and sends a delete request carrying the user, group and
 * investment ids. If the request fails, the row is put back and a toast is shown.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.DataEntity;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 群成员Adapter
 * 
 */
public class GroupItemAdapter extends BaseAdapter {
	private Context context;
	private static Gson gson = new Gson();
	private boolean isShowDelete;// 是否显示删除图标
	private String GROUPID;
	/**
	 * Position of the row whose delete icon is visible; -1 hides the icon on every row.
	 */
	private int pos = -1;

	public GroupItemAdapter(Context context, List<InvestsEntity> investsList,
			String GROUPID) {
		this.context = context;
		this.investsList = investsList;
		this.GROUPID = GROUPID;
	}

	private List<InvestsEntity> investsList;// 数据源

	@Override
	public int getCount() {
		return investsList.size();
	}

	@Override
	public Object getItem(int position) {
		return investsList.get(position);
	}

	/**
	 * Marks one row for deletion and redraws the list; passing -1 hides all delete icons.
	 */
	public void setIsShowDelete(int pos) {
		this.pos = pos;
		GroupItemAdapter.this.notifyDataSetChanged();

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_item, null);
			holderView = new HolderView();
			holderView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holderView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holderView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holderView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			holderView.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			holderView.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			holderView.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			holderView.img_delete = (ImageView) convertView
					.findViewById(R.id.img_delete);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();

		}
		InvestsEntity invests = investsList.get(position);
		DataEntity dataEntity = invests.getDATA();
		holderView.tv1.setText(dataEntity.getPLACE1());
		// A fixed label meaning today's earnings; the amount itself goes in tv4.
		holderView.tv2.setText("今日收益");
		holderView.tv4.setText(dataEntity.getTODAYEARN());
		holderView.tv6.setText(dataEntity.getPLACE2());
		String colors = invests.getDATA().getCOLOR();
		// Codes "100" to "106" each pick a background drawable. Any other code leaves rl's
		// background as it was.
		if (colors.equals("102")) {
			holderView.rl.setBackgroundResource(R.drawable.gay_background);
		} else if (colors.equals("103")) {
			holderView.rl.setBackgroundResource(R.drawable.purple_background);
		} else if (colors.equals("101")) {
			holderView.rl.setBackgroundResource(R.drawable.green_background);
		} else if (colors.equals("100")) {
			holderView.rl.setBackgroundResource(R.drawable.red_background);
		} else if (colors.equals("104")) {
			holderView.rl.setBackgroundResource(R.drawable.blue_background);
		} else if (colors.equals("105")) {
			holderView.rl.setBackgroundResource(R.drawable.yellow_background);
		} else if (colors.equals("106")) {
			holderView.rl.setBackgroundResource(R.drawable.purple_background_2);
		}
		// Visibility is set on both branches, so a recycled row never keeps the icon from the row
		// it last showed.
		if (position == pos) {
			holderView.img_delete.setVisibility(View.VISIBLE);
		} else {
			holderView.img_delete.setVisibility(View.GONE);
		}
		// The listener reads the field pos at click time, not this row's position. The icon is
		// visible only on row pos, so the two match whenever it can be tapped.
		holderView.img_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Logger.e("TAG", "------img_delete---------->" + pos);
				// 删除
				deleteProduct(pos);
			}
		});
		return convertView;
	}

	/**
	 * 把服务端的删除
	 * 
	 * @param item
	 */
	private void deleteProduct(int item) {
		// The row is removed from the list and the icon reset before the server request is sent.
		// If the request fails, the row is put back at its old index.
		HttpRequest request = new HttpRequest();
		// 删除群成员
		String INVESTID = investsList.get(item).getINVESTID();
		// The ids are read before the entry is removed, because the request needs them and the
		// removal shifts later entries down.
		String MARKETID = investsList.get(item).getMARKETID();
		String INVESTTYPE = investsList.get(item).getINVESTTYPE();
		// 删除列表中元素
		final InvestsEntity removed = investsList.remove(pos);
		final int index = item;
		notifyDataSetChanged();
		// Clearing pos hides the delete icon once the list redraws.
		pos = -1;

		RequestParams params = Params_common.deleteGroupItem(context,
				Common.USERID, GROUPID, INVESTID, MARKETID, INVESTTYPE);
		request.request_https(context, params, new RequestResultCallBack() {

			// Nothing is needed on success, because the row was already removed before the
			// request.
			@Override
			public void onSucess(String json) {

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// Math.min keeps the insert in range if the list has shrunk in the meantime. With
				// index 5 and 3 entries left, the row is inserted at 3, which appends it.
				investsList.add(Math.min(index, investsList.size()), removed);
				notifyDataSetChanged();
				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	class HolderView {
		public TextView tv1, tv2, tv3, tv4, tv5, tv6;
		public RelativeLayout rl;
		public ImageView img_delete;
	}
}
