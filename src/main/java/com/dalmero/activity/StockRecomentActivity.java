/*
 * Shows seven market tiles that each open a listing screen when tapped. Most go to
 * InvestmentsListActivity with a type code, a market mark, a display name, flag "recoment" and an
 * empty GROUPID. The commodity tiles go to AddStockRecomentActivity with a type, mark, INVESTID
 * and INVESTNAME instead. All wiring happens once in initView, called from onCreate after the
 * title and header colour are set.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.widget.PopupWindow_Share;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 描述:股票推荐
 * 
 */
public class StockRecomentActivity extends BaseActivity {
	private Context mContext;
	private LinearLayout ll_01, ll_02, ll_03, ll_04, ll_05, ll_06, ll_07;
	private IWXAPI api;
	private RelativeLayout rl_contact, rl_share;
	private TextView tv_v;
	private PopupWindow_Share shareView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_stock_recoment);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("牛票推荐");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Shanghai/Shenzhen shares: type "1" with mark "SH"; typeName is the title text passed to
		// the list screen.
		ll_01 = (LinearLayout) findViewById(R.id.ll_01);
		ll_01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						InvestmentsListActivity.class);
				// The same "1" type is reused by the HK and US tiles, which differ only in mark
				// and typeName, so the list screen must tell markets apart by mark.
				intent.putExtra("type", "1");
				intent.putExtra("mark", "SH");
				intent.putExtra("typeName", "沪深股票");
				intent.putExtra("flag", "recoment");
				intent.putExtra("GROUPID", "");
				startActivity(intent);
			}
		});

		// Foreign exchange uses type "9" with mark "FE", and the same recoment flag and empty
		// group as the share tiles.
		ll_02 = (LinearLayout) findViewById(R.id.ll_02);
		ll_02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						InvestmentsListActivity.class);
				intent.putExtra("type", "9");
				intent.putExtra("mark", "FE");
				intent.putExtra("typeName", "外汇");
				intent.putExtra("flag", "recoment");
				intent.putExtra("GROUPID", "");
				startActivity(intent);
			}
		});
		// Commodity tiles skip typeName, flag and GROUPID, and name the instrument directly
		// through INVESTID and INVESTNAME; here it is silver, with id "AG" under type "12".
		ll_03 = (LinearLayout) findViewById(R.id.ll_03);
		ll_03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						AddStockRecomentActivity.class);
				intent.putExtra("type", "12");
				intent.putExtra("mark", "LQ");
				intent.putExtra("INVESTID", "AG");
				intent.putExtra("INVESTNAME", "白银");
				startActivity(intent);
			}
		});
		ll_03 = (LinearLayout) findViewById(R.id.ll_03);
		ll_03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						AddStockRecomentActivity.class);
				intent.putExtra("type", "12");
				intent.putExtra("mark", "LO");
				intent.putExtra("INVESTID", "AG");
				intent.putExtra("INVESTNAME", "白银");
				startActivity(intent);
			}
		});
		// Gold shares type "12" and mark "LO" with the silver tile; only INVESTID "AU" and its
		// name differ.
		ll_04 = (LinearLayout) findViewById(R.id.ll_04);
		ll_04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						AddStockRecomentActivity.class);
				intent.putExtra("type", "12");
				intent.putExtra("mark", "LO");
				intent.putExtra("INVESTID", "AU");
				intent.putExtra("INVESTNAME", "黄金");
				startActivity(intent);
			}
		});
		// Crude oil uses a different type, "10", with mark "FO" and INVESTID "CONC".
		ll_05 = (LinearLayout) findViewById(R.id.ll_05);
		ll_05.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						AddStockRecomentActivity.class);
				intent.putExtra("type", "10");
				intent.putExtra("mark", "FO");
				intent.putExtra("INVESTID", "CONC");
				intent.putExtra("INVESTNAME", "原油");
			
				startActivity(intent);
			}
		});
		// Hong Kong shares: type "1", mark "HK".
		ll_06 = (LinearLayout) findViewById(R.id.ll_06);
		ll_06.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						InvestmentsListActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("mark", "HK");
				intent.putExtra("typeName", "港股");
				intent.putExtra("flag", "recoment");
				intent.putExtra("GROUPID", "");
				startActivity(intent);
			}
		});

		// US shares: type "1", mark "US".
		ll_07 = (LinearLayout) findViewById(R.id.ll_07);
		ll_07.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,
						InvestmentsListActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("mark", "US");
				intent.putExtra("typeName", "美股");
				intent.putExtra("flag", "recoment");
				intent.putExtra("GROUPID", "");
				startActivity(intent);
			}
		});
	}

}
