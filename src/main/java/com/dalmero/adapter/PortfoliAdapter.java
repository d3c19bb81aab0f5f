/*
 * Fills a ListView with one card per portfolio group. getView reuses a row when the ListView
 * offers one and caches its child lookups in a HolderView stored as the row's tag. It then writes
 * the group's name, change value, return rate and three percentage rings, and picks a background
 * from the group's colour code. The ring values arrive as decimal strings and are rounded to whole
 * percents before being drawn and labelled. The group list is held by reference, so edits to it
 * appear only after the adapter is notified.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Tools;
import com.dalmero.entity.GroupsEntity;
import com.dalmero.widget.RoundProgressBar;

import java.util.List;

public class PortfoliAdapter extends BaseAdapter {

	private Context context;


	private List<GroupsEntity> listGroups;

	public PortfoliAdapter(Context context, List<GroupsEntity> listActivies) {
		super();
		this.context = context;
		this.listGroups = listActivies;
	}


	@Override
	public int getCount() {
		return listGroups.size();
	}


	@Override
	public Object getItem(int i) {
		return listGroups.get(i);
	}


	@Override
	public long getItemId(int i) {
		// The position doubles as the row id, so ids are not stable when the list changes.
		return i;
	}


	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		HolderView holderView = null;

		// On a row's first use, the child views are found once and kept in the tag. Recycled rows
		// get them back through getTag without calling findViewById again.
		if (convertView==null)
		{
			holderView = new HolderView();
			// With a null parent, the root element's layout_* attributes in portfoli_item are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.portfoli_item,null);
			holderView.tv_changelvalue=(TextView)convertView.findViewById(R.id.tv_changelvalue);
			holderView.tv_retrate=(TextView)convertView.findViewById(R.id.tv_retrate);
			holderView.portfoli_title=(TextView)convertView.findViewById(R.id.portfoli_title);
			holderView.po_rl= (LinearLayout) convertView.findViewById(R.id.po_rl);

			holderView.rpb1=	(RoundProgressBar)convertView.findViewById(R.id.rpb1);
			holderView.rpb2=(RoundProgressBar)convertView.findViewById(R.id.rpb2);
			holderView.rpb3=(RoundProgressBar)convertView.findViewById(R.id.rpb3);

			holderView.tv_rpb1=(TextView)convertView.findViewById(R.id.tv_rpb1);
			holderView.tv_rpb2=(TextView)convertView.findViewById(R.id.tv_rpb2);
			holderView.tv_rpb3=(TextView)convertView.findViewById(R.id.tv_rpb3);

			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}

		// The ring width is reset on every bind, with 3 dp converted to pixels for the screen
		// density.
		holderView.rpb1.setRoundWidth(Tools.dip2px(context,3));
		holderView.rpb2.setRoundWidth(Tools.dip2px(context,3));
		holderView.rpb3.setRoundWidth(Tools.dip2px(context,3));

		holderView.portfoli_title.setText(listGroups.get(i).getGROUPNAME());

			String s_none=listGroups.get(i).getNONE();
			String s_low=listGroups.get(i).getLOW();
			String s_midhigh=listGroups.get(i).getMIDHIGH();
			// Math.round on a Double returns a long, which is cast to int, so "45.6" becomes 46
			// and the label shows "46%". A null string makes parseDouble throw
			// NullPointerException, and non-numeric text makes it throw NumberFormatException.
			Double d_n = Double.parseDouble(s_none);
			int i_none=(int)Math.round(d_n);
			Double d_l = Double.parseDouble(s_low);
			int i_low=(int)Math.round(d_l);
			Double d_m = Double.parseDouble(s_midhigh);
			int i_midhigh=(int)Math.round(d_m);
		// Each ring pairs a base colour with a progress colour of the same hue: green for the NONE
		// value, orange for LOW and red for MIDHIGH.
		holderView.rpb1.setCricleColor(context.getResources().getColor(R.color.light_green));
		holderView.rpb1.setCricleProgressColor(context.getResources().getColor(R.color.light_green1));
		holderView.rpb1.setProgress(i_none);
			holderView.tv_rpb1.setText(i_none+"%");


		holderView.rpb2.setCricleColor(context.getResources().getColor(R.color.light_orange));
		holderView.rpb2.setCricleProgressColor(context.getResources().getColor(R.color.light_orange1));
		holderView.rpb2.setProgress(i_low);
		holderView.tv_rpb2.setText(i_low+"%");

		holderView.rpb3.setCricleColor(context.getResources().getColor(R.color.light_red));
		holderView.rpb3.setCricleProgressColor(context.getResources().getColor(R.color.light_red1));
		holderView.rpb3.setProgress(i_midhigh);
		holderView.tv_rpb3.setText(i_midhigh+"%");

			holderView.tv_changelvalue.setText(listGroups.get(i).getCHANGEVALUE());
			holderView.tv_retrate.setText(listGroups.get(i).getRETRATE());

		// background chosen by the group's colour code
		String colors=listGroups.get(i).getCOLOR();
			// Codes are compared as exact strings, so "102" matches but " 102" or "0102" does not.
			// A null COLOR throws NullPointerException at this call.
			if (colors.equals("102"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.gay_background);
			}
		else if (colors.equals("103"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.purple_background);
			}
		else if (colors.equals("101"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.green_background);
			}
		else if (colors.equals("100"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.red_background);
			}
		else if (colors.equals("104"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.blue_background);
			}
		else if (colors.equals("105"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.yellow_background);
			}
		else if (colors.equals("106"))
			{
				holderView.po_rl.setBackgroundResource(R.drawable.purple_background_2);
			}
		return convertView;
	}



	/**
	 * HolderView is a non-static inner class that only stores view references, and each instance
	 * also keeps a reference to its adapter.
	 */
	class HolderView
	{
		RoundProgressBar rpb1,rpb2,rpb3;
		TextView tv_rpb1,tv_rpb2,tv_rpb3;
		LinearLayout po_rl;
		TextView portfoli_title,tv_retrate,tv_changelvalue;
	}
}
