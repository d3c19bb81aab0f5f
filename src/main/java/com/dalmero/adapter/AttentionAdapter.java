/*
 * Lists the user's followed investments in a ListView, with a card background chosen from each
 * entry's COLOR code. A delete icon shows on at most one row, the one whose index equals pos,
 * which setIsShowDelete sets. Tapping that icon calls deleteProduct. It removes the entry at once,
 * clears pos and sends a delete request built by Params_common.deleteProducts through HttpRequest.
 * On failure it reinserts the entry and shows the toast 删除失败 (delete failed).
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

public class AttentionAdapter extends BaseAdapter {
	// 显示删除按钮的条目位置
	private int pos = -1;
	private List<InvestsEntity> investsList;
	private Context context;
	// 判断show_deleteImage是否应该显示
	private boolean isShowDelete;
	private static Gson gson = new Gson();

	public AttentionAdapter(Context context, List<InvestsEntity> INVESTS) {
		this.context = context;
		this.investsList = INVESTS;
	}

	public int getCount() {
		return investsList.size();
	}

	public Object getItem(int position) {

		return investsList.get(position);
	}

	// 传入选中item的position
	public void setIsShowDelete(int pos) {
		// Sets the row that shows the delete icon and redraws; passing -1 hides it everywhere.
		this.pos = pos;
		notifyDataSetChanged();
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		HolderView holderView;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.attention_item, null);
			holderView = new HolderView();
			holderView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holderView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holderView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holderView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			holderView.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			holderView.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			holderView.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			holderView.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		InvestsEntity invests = investsList.get(position);
		DataEntity datasEntity = invests.getDATA();
		// PLACE1 to PLACE4 go to tv1, tv2, tv4 and tv6; tv3 and tv5 keep the text from the layout.
		holderView.tv1.setText(datasEntity.getPLACE1());
		holderView.tv2.setText(datasEntity.getPLACE2());
		holderView.tv4.setText(datasEntity.getPLACE3());
		holderView.tv6.setText(datasEntity.getPLACE4());
		String colors=invests.getDATA().getCOLOR();
		// Maps color codes to card backgrounds, e.g. "100" red, "101" green, "104" blue. Any other
		// code sets nothing, so a recycled row keeps its earlier background.
		if (colors.equals("102")){
			holderView.rl.setBackgroundResource(R.drawable.gay_background);
		}else if (colors.equals("103")){
			holderView.rl.setBackgroundResource(R.drawable.purple_background);
		}else if (colors.equals("101")){
			holderView.rl.setBackgroundResource(R.drawable.green_background);
		}
        else if (colors.equals("100")){
			holderView.rl.setBackgroundResource(R.drawable.red_background);
		}
		else if (colors.equals("104")){
			holderView.rl.setBackgroundResource(R.drawable.blue_background);
		}
		else if (colors.equals("105")){
			holderView.rl.setBackgroundResource(R.drawable.yellow_background);
		}
		else if (colors.equals("106")){
			holderView.rl.setBackgroundResource(R.drawable.purple_background_2);
		}

		// The icon is hidden explicitly on every other row because converted views may still show
		// it from a previous position.
		if (position == pos) {
			holderView.img_delete.setVisibility(View.VISIBLE);
		} else {
			holderView.img_delete.setVisibility(View.GONE);
		}
		// 但其中一个图片被点击之后
		holderView.img_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 通过从服务器删除
				Logger.e("TAG", "------img_delete---------->" + pos);
				// Passes pos rather than the row's position; the icon is visible only where
				// position == pos, so a tap on a visible icon gives the same index.
				deleteProduct(pos);

			}
		});
		return convertView;

	}

	/**
	 * Removes the entry from the list first, then sends the delete request. If the request fails,
	 * the row is put back at its old index.
	 */
	private void deleteProduct(int item) {
		HttpRequest request = new HttpRequest();
		// The ids for the request are read before the entry is removed from the list.
		String INVESTID = investsList.get(item).getINVESTID();
		String MARKETID = investsList.get(item).getMARKETID();
		String INVESTTYPE = investsList.get(item).getINVESTTYPE();
		final InvestsEntity removed = investsList.remove(pos);
		// The removal index is kept so a failed request can put the entry back in the same place.
		final int index = item;
		notifyDataSetChanged();
		// pos is reset so no row shows the delete icon after the removal shifts the later rows up.
		pos = -1;
		RequestParams params = Params_common.deleteProducts(context, Common.USERID, INVESTID,MARKETID,INVESTTYPE);
		request.request_https(context, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
			}

			@Override
			public void onFailure(int errorcode, String errorMsg) {
				// Math.min clamps the old index to the current size, e.g. index 4 with three
				// entries left reinserts at 3, the end.
				investsList.add(Math.min(index, investsList.size()), removed);
				notifyDataSetChanged();
				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	class HolderView {
		public TextView tv1, tv2, tv3, tv4, tv5, tv6;
		public ImageView img_delete;
		public RelativeLayout rl;

	}

}
