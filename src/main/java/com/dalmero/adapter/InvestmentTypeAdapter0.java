/*
 * Lists investment subcategories using item_invest_type0 rows, caching the icon and name views in
 * each row's tag. Each row shows getInName together with an icon chosen from getInType. The list
 * is held by reference, so the caller's changes show after notifyDataSetChanged. Type codes
 * without a case, such as 2, 7 or 8, get no icon.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.InvestsTypeEntity;

import java.util.List;

/**
 * 投资栏目的子类（沪深、港股、3月期……）：each row shows the entity's own name, inName, with the
 * icon of its top-level type as InvestmentTypeAdapter draws it.
 */
public class InvestmentTypeAdapter0 extends BaseAdapter {
	private Context mContext;

	/**
	 * Kept by reference; a caller that changes it must call notifyDataSetChanged.
	 */
	private List<InvestsTypeEntity> lists;

	public InvestmentTypeAdapter0(Context mContext, List<InvestsTypeEntity> lists) {
		this.mContext = mContext;
		this.lists = lists;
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
		// Standard holder reuse: a new row is inflated and tagged, and a recycled row reads its
		// holder back from the tag.
		HolderView holderView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invest_type0, parent, false);
			holderView = new HolderView();
			holderView.img_type = (ImageView) convertView.findViewById(R.id.img_type0);
			holderView.typeName = (TextView) convertView.findViewById(R.id.tv_type_name0);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		InvestsTypeEntity investype = lists.get(position);
		// The name is set on every bind, so a recycled row never keeps the earlier text.
		holderView.typeName.setText(investype.getInName());
		// Same icons as InvestmentTypeAdapter; any other code shows none.
		switch (investype.getInType()) {
		// Codes 1, 3 to 6 and 9 to 12 each map to one drawable; code 1 uses ico_typ1, spelled
		// differently from the others.
		case 1:
			holderView.img_type.setImageResource(R.drawable.ico_typ1);
			break;
		case 3:
			holderView.img_type.setImageResource(R.drawable.ico_type3);
			break;
		case 4:
			holderView.img_type.setImageResource(R.drawable.ico_type4);
			break;
		case 5:
			holderView.img_type.setImageResource(R.drawable.ico_type5);
			break;
		case 6:
			holderView.img_type.setImageResource(R.drawable.ico_type6);
			break;
		case 9:
			holderView.img_type.setImageResource(R.drawable.ico_type9);
			break;
		case 10:
			holderView.img_type.setImageResource(R.drawable.ico_type10);
			break;
		case 11:
			holderView.img_type.setImageResource(R.drawable.ico_type11);
			break;
		case 12:
			holderView.img_type.setImageResource(R.drawable.ico_type12);
			break;
		default:
			// Clearing matters for recycled rows: a row that showed type 5 and is reused for type
			// 7 would otherwise keep the type 5 icon.
			holderView.img_type.setImageDrawable(null);
			break;
		}
		return convertView;
	}

	class HolderView {
		private ImageView img_type;
		private TextView typeName;
	}
}
