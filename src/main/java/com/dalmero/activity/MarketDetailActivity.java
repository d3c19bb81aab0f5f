/*
 * Shows a market detail screen by reading a title and product number from the launching intent and
 * requesting the detail over HTTPS while a progress bar is shown. The JSON reply is parsed with
 * Gson; on return code "00000" the entity and its item list are stored in fields and message 0 is
 * posted to a handler, which fills the header text views and binds the items to the list. Other
 * return codes toast the server message, and request failures toast the error text. The callback
 * must set both fields before sending the message, because the handler reads them.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.invest.dalmero.R;
import com.dalmero.adapter.MarketDetailAdapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.MarketDetailEntity;
import com.dalmero.entity.MarketItemEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class MarketDetailActivity extends BaseActivity {
	private ListView listView;
	private static Gson gson = new Gson();
	private Context mContext;
	private Prompt_dialog pdialog;
	private String PRONO = "", TITLE = "";
	private Button btn_friendshare, btn_sign;
	private RelativeLayout rl_recharge1;
	private TextView tv_title, tv_subtitle, tv_tableft, tv_tabright,
			tv_tabfirst, tv_tabsecond, tv_tabthird;
	private HttpRequest request;
	private MProgressBar pb;
	private MarketDetailEntity marketDetailE;// 当前实体类
	private List<MarketItemEntity> itemlists;// 当前产品列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_marketopp_detail);
		super.onCreate(savedInstanceState);
		mContext = this;
		// getStringExtra returns null when the extra is absent, so these can replace the
		// empty-string defaults with null.
		TITLE = getIntent().getStringExtra("TITLE");
		PRONO = getIntent().getStringExtra("PRONO");
		setTitle(TITLE);
		setBgHead_rl(R.color.blue1);
		higRightTv();

		initView();
		initData(PRONO);
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listView);
		tv_tabright = (TextView) findViewById(R.id.tv_tabright);
		tv_tableft = (TextView) findViewById(R.id.tv_tableft);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
		tv_tabfirst = (TextView) findViewById(R.id.tv_tabfirst);
		tv_tabsecond = (TextView) findViewById(R.id.tv_tabsecond);
		tv_tabthird = (TextView) findViewById(R.id.tv_tabthird);

	}

	private void initData(String PRONO) {
		request = new HttpRequest();
		pb = new MProgressBar(mContext);
		
		pb.show();
		
		Logger.e("TAG", "-------getmarketoppDetail--gno-------->" + PRONO);
		RequestParams params = Params_common.getmarketoppDetail(mContext,
				PRONO);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {

				Logger.e("TAG1", "-------getmarketoppDetail---json-------->"
						+ json);

				// Dismissed before parsing so the progress bar also closes when the reply cannot
				// be parsed and the method returns early.
				pb.dismiss();
				try {
					// Gson returns null for an empty reply, and a malformed reply lands in the
					// catch; both end silently with no message.
					marketDetailE = gson.fromJson(json, MarketDetailEntity.class);
				} catch (JsonParseException e) {
					marketDetailE = null;
				}
				if (marketDetailE == null) {
					return;
				}
				// Calling equals on the literal keeps a null RETCODE from throwing; it just falls
				// to the toast branch.
				if ("00000".equals(marketDetailE.getRETCODE())) {
					itemlists = marketDetailE.getITEMS();

					handler.sendEmptyMessage(0);
				} else {
					Tools.mToast(marketDetailE.getRETMSG(), mContext);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Tools.mToast(errorMsg, mContext);
			}
		});
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs on that thread's looper
	 * and can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {

				if (marketDetailE != null) {
					tv_tableft.setText(marketDetailE.getTAGLEFT());
					tv_tabright.setText(marketDetailE.getTAGRIGHT());
					tv_title.setText(marketDetailE.getSHOWTITLE());
					tv_subtitle.setText(marketDetailE.getSUBSHOWTITLE());
					tv_tabfirst.setText(marketDetailE.getTABFIRST());
					tv_tabsecond.setText(marketDetailE.getTABSECOND());
					tv_tabthird.setText(marketDetailE.getTABTHIRD());

				}

				MarketDetailAdapter mDadapter = new MarketDetailAdapter(
						mContext, itemlists);
				listView.setAdapter(mDadapter);

			}
		};
	};

}
