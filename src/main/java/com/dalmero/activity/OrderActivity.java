/*
 * Shows the signed-in user's orders in a pull-to-refresh list split across three tabs, and opens
 * an order's detail screen when a row is tapped. Tapping a tab calls changeTitle, which restyles
 * the tab headers, stores the tab number in the type field and calls initData. initData requests
 * that tab's orders and, on success, replaces the lists field and rebuilds the adapter. The
 * pull-down handler and the row-click handler both read the shared type and lists fields, so they
 * always act on whichever tab loaded last.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.dalmero.adapter.OrderAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.OrderListEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 功能	:我的订单
 */
public class OrderActivity extends BaseActivity {
	private MProgressBar pb;
	private HttpRequest request;
	private static Gson gson = new Gson();
	private String RETMSG;
	private LinearLayout ll_null;

	private LinearLayout main;
	private RelativeLayout rl_01;
	private RelativeLayout rl_02;
	private RelativeLayout rl_03;

	private View vi_01;
	private View vi_02;
	private View vi_03;

	private TextView tv01;
	private TextView tv02;
	private TextView tv03;

	private PullToRefreshListView listView; // 列表
	/**
	 * Orders from the most recent successful load; the row-click handler indexes into it, so it
	 * must match the adapter on screen.
	 */
	private List<OrderListEntity.LISTSBean> lists;

	/**
	 * Tab currently selected (1 to 3); starts at 1 to match the first load in onCreate.
	 */
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("我的订单");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		initView();
		// The first load uses tab 1 and the blocking progress bar, since no pull gesture is
		// running yet.
		initData(1, false);
	}

	private void initView() {
		ll_null = (LinearLayout) findViewById(R.id.ll_null);
		rl_01 = (RelativeLayout) findViewById(R.id.rl_01);
		rl_02 = (RelativeLayout) findViewById(R.id.rl_02);
		rl_03 = (RelativeLayout) findViewById(R.id.rl_03);
		vi_01 = findViewById(R.id.vi_01);
		vi_02 = findViewById(R.id.vi_02);
		vi_03 = findViewById(R.id.vi_03);
		main = (LinearLayout) findViewById(R.id.main);

		tv01 = (TextView) findViewById(R.id.tv_01);
		tv02 = (TextView) findViewById(R.id.tv_02);
		tv03 = (TextView) findViewById(R.id.tv_03);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pull-down is enabled, so onPullUpToRefresh below is never triggered and stays
		// empty.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// 下拉刷新
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reloads the current tab with isfresh true, so the list's own pull header shows
				// progress instead of a second progress dialog.
				initData(type, true);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				// The pull-to-refresh list puts its refresh header at position 0, so a row's index
				// in lists is position - 1; tapping the first order gives position 1 and index 0.
				intent.putExtra("ORDERID", lists.get(position - 1).getORDERID());
				intent.putExtra("sprice", lists.get(position - 1).getPRICE());
				intent.putExtra("head", lists.get(position - 1).getHEAD());
				// Passes the tab number on, so the detail screen knows which tab the order came
				// from.
				intent.putExtra("type", type);
				startActivity(intent);
			}
		});
		rl_01.setOnClickListener(onClickListener);
		rl_02.setOnClickListener(onClickListener);
		rl_03.setOnClickListener(onClickListener);
	}

	// 标题功能
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_01:
				changeTitle(1);
				break;
			case R.id.rl_02:
				changeTitle(2);
				break;
			case R.id.rl_03:
				changeTitle(3);
				break;
			}
		}
	};

	/**
	 * 功能	:title头功能
	 * @param id
	 */
	private void changeTitle(int id) {
		// Only ids 1 to 3 restyle the headers: the chosen tab gets its underline view and blue
		// text, and the other two are hidden and greyed.
		switch (id) {
		case 1:
			vi_01.setVisibility(View.VISIBLE);
			vi_02.setVisibility(View.GONE);
			vi_03.setVisibility(View.GONE);

			tv01.setTextColor(getResources().getColor(R.color.blue1));
			tv02.setTextColor(getResources().getColor(R.color.gray9));
			tv03.setTextColor(getResources().getColor(R.color.gray9));

			break;
		case 2:
			vi_01.setVisibility(View.GONE);
			vi_02.setVisibility(View.VISIBLE);
			vi_03.setVisibility(View.GONE);

			tv01.setTextColor(getResources().getColor(R.color.gray9));
			tv02.setTextColor(getResources().getColor(R.color.blue1));
			tv03.setTextColor(getResources().getColor(R.color.gray9));

			break;
		case 3:
			vi_01.setVisibility(View.GONE);
			vi_02.setVisibility(View.GONE);
			vi_03.setVisibility(View.VISIBLE);

			tv01.setTextColor(getResources().getColor(R.color.gray9));
			tv02.setTextColor(getResources().getColor(R.color.gray9));
			tv03.setTextColor(getResources().getColor(R.color.blue1));

			break;
		}
		// The field is set before loading so that later pull-downs and row clicks use the new tab,
		// even if the request fails.
		type = id;
		initData(id, false);
	}

	/**
	 * 功能	:获取数据
	 */
	private void initData(int type, final boolean isfresh) {
		// A pull refresh already shows its own indicator, so the dialog is only created for tab
		// switches and the first load; both callbacks check the same flag before dismissing it.
		if (!isfresh) {
			pb = new MProgressBar(mContext);
			pb.show();
		}
		request = new HttpRequest();
		// The tab number is sent as a string, for example tab 2 becomes "2", together with the
		// signed-in user's id.
		RequestParams params = Params_common.getOrderList(mContext, type + "", Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				if (!isfresh) {
					pb.dismiss();
				}
				// Called on every success so the pull header stops spinning; the failure path does
				// the same.
				listView.onRefreshComplete();
				Logger.e("TAG", "----getOrderList-----------json-->" + json);
				OrderListEntity resultEntity = gson.fromJson(json, OrderListEntity.class);
				// Only a RETCODE of "00000" replaces the list; any other code shows RETMSG as a
				// toast and leaves the previous tab's rows and lists in place.
				if ("00000".equals(resultEntity.getRETCODE())) {
					lists = resultEntity.getLISTS();
					if (lists != null && lists.size() > 0) {
						ll_null.setVisibility(View.GONE);
						OrderAdapter orderAdapter = new OrderAdapter(mContext, resultEntity.getLISTS());
						listView.setAdapter(orderAdapter);
					} else {
						// An adapter is still set for an empty result so the previous tab's rows
						// are cleared before the empty-state layout is shown.
						OrderAdapter orderAdapter = new OrderAdapter(mContext, resultEntity.getLISTS());
						listView.setAdapter(orderAdapter);
						ll_null.setVisibility(View.VISIBLE);
					}
				} else {
					RETMSG = resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// pb exists only when isfresh is false, so this check avoids dismissing a dialog
				// that was never created for a pull refresh.
				if (!isfresh) {
					pb.dismiss();
				}
				listView.onRefreshComplete();
				Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {
					@Override
					public void btn_other() {
					}
					@Override
					public void btn_ok() {
					}
				};
				dialog.show();
			}
		});
	}

}
