/*
 * Shows the items of one group in a pull-to-refresh grid and opens a detail page for a tapped
 * item. onResume shows a progress dialog, loads the list and starts a timer that reloads it every
 * 10 seconds; pull-to-refresh also reloads it. Network and timer callbacks store their results in
 * fields and post message codes to the handler, which updates the views. A tap copies the item's
 * fields into the selection fields and requests its detail, and a success there leads to message
 * 2, which starts the edit page. onStop stops the timer.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.invest.dalmero.R;
import com.dalmero.adapter.GroupItemAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.AttentionListEntity;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.PDataEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @category 分组详细页面
 */
public class GroupDetailActivity extends BaseActivity {

	/**
	 * One static Gson instance parses every response in this class.
	 */
	private static Gson gson = new Gson();

	private GroupItemAdapter attentionAdapter;

	private PullToRefreshGridView gridView;
	private Context mContext;

	private MProgressBar pb;
	private HttpRequest request;

	/**
	 * The selected item's type, market, id and name are copied here on tap, sent in the detail
	 * request, and then passed as extras to the next page.
	 */
	private String INVESTTYPE; // 当前点击产品类型
	private String MARKETID;
	private String INVESTID;

	private String GROUPID;
	private List<InvestsEntity> investList;
	private String RETMSG;
	private String INVESTNAME;
	private String groupName;

	private static final String KEY_TIP2 = "tip2";
	private ImageView img_tip;
	private String tip2 = "";
	private Timer timer;

	private PDataEntity pDateE;

	/**
	 * Created during construction on the main thread, so handleMessage runs there even when
	 * network or timer threads post to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pb.dismiss();
			gridView.onRefreshComplete();

			// 提示图只在未关闭过且列表为空时显示
			if ("".equals(tip2)) {
				if (investList != null) {
					if (investList.size()<=0) {
						img_tip.setVisibility(View.VISIBLE);
						gridView.setVisibility(View.GONE);
					}else{
						img_tip.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
					}
				}else{
					img_tip.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
			}else {
				img_tip.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			}

			// Codes 10 (request failure or non-success code) and 20 (timer tick) only dismiss the
			// progress dialog, end the refresh and update visibility.
			if (msg.what == 0) {
				// Each successful load builds a new adapter and registers the listeners again.
				attentionAdapter = new GroupItemAdapter(mContext, investList, GROUPID);
				gridView.setAdapter(attentionAdapter);
				((GridView) gridView.getRefreshableView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Passing -1 clears the delete mode that a long press turns on.
						attentionAdapter.setIsShowDelete(-1);
						attentionAdapter.notifyDataSetChanged();
						INVESTTYPE = investList.get(position).getINVESTTYPE();
						MARKETID = investList.get(position).getMARKETID();
						INVESTID = investList.get(position).getINVESTID();
						INVESTNAME = investList.get(position).getINVESTNAME();
						getData();
					}
				});

				//长按显示删除
				((GridView) gridView.getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// Returning true consumes the long press, so the item click listener does
						// not fire as well.
						attentionAdapter.setIsShowDelete(position);
						return true;
					}
				});
			} else if (msg.what == 2) {
				// Forwards the stored selection and the fetched detail entity to the edit page.
				Intent intent = new Intent(mContext, UpdateAddProuductActivity.class);
				intent.putExtra("INVESTTYPE", INVESTTYPE);
				intent.putExtra("MARKETID", MARKETID);
				intent.putExtra("INVESTID", INVESTID);
				intent.putExtra("GROUPID", GROUPID);
				intent.putExtra("INVESTNAME", INVESTNAME);

				Bundle bundle = new Bundle();
				bundle.putSerializable("pDateE", pDateE);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.groupdetail_layout);
		super.onCreate(savedInstanceState);
		setBgHead_rl(R.color.blue1);
		higRightTv();
		setRightImg();
		mContext = this;

		String title = getIntent().getStringExtra("groupName");
		groupName = getIntent().getStringExtra("groupName");
		GROUPID = getIntent().getStringExtra("GROUPID");
		setTitle(title);


		// The tip state is read once here; clicking the tip updates only the preference, not this
		// field.
		tip2 = Tools.getPreString(mContext, KEY_TIP2);
		img_tip = (ImageView) findViewById(R.id.img_tip);
		img_tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				img_tip.setVisibility(View.GONE);
				// Storing "1" makes later launches skip the tip.
				Tools.setPreString(mContext, KEY_TIP2, "1");
			}
		});

		gridView = (PullToRefreshGridView) findViewById(R.id.gridView);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// The handler ends the refresh animation when the response arrives.
				initData();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new progress dialog is created on each resume; the handler dismisses it after the
		// first response.
		pb = new MProgressBar(mContext);
		pb.show();
		initData();
		startTimer();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping here prevents polling while the page is not visible, and onResume starts it
		// again.
		stopTimer();
	}

	private void startTimer() {
		// Cancelling any existing timer first ensures repeated resumes never leave two timers
		// running.
		stopTimer();
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// This runs on the Timer's own thread. Message 20 resets the dialog and refresh
				// state before the reload.
				handler.sendEmptyMessage(20);
				initData();
			}
		}, 10000, 10000);
	}

	private void stopTimer(){
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	@Override
	protected void rightHandler() {
		super.rightHandler();
		Intent intent = new Intent(mContext, InvestmentTypeActivity.class);
		intent.putExtra("flag", "portfoli");
		intent.putExtra("GROUPID", GROUPID);
		startActivity(intent);
	}

	/**
	 * 获取组合详细数据
	 */
	private void initData() {
		// 获取自选列表
		request = new HttpRequest();
		// Requests the group's items for the current user and the GROUPID from the intent.
		RequestParams params = Params_common.getGroupItems(mContext, Common.USERID, GROUPID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-getGroupItemDetail-json--->" + json);

				AttentionListEntity attentions = gson.fromJson(json, AttentionListEntity.class);
				// Only RETCODE "00000" counts as success. Any other code stores RETMSG and posts
				// message 10.
				if ("00000".equals(attentions.getRETCODE())) {
					// Assigned on the callback's thread before the message is posted, so the
					// handler sees the new list.
					investList = attentions.getINVESTS();
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = attentions.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				RETMSG = errorMsg;
				handler.sendEmptyMessage(10);
			}
		});
	}

	/**
	 * 获取自选第二页面数据
	 */
	private void getData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();

		// Sends the tapped item's fields, which the click listener stored just before calling this
		// method.
		RequestParams params = Params_common.getGroupItemDetail(mContext, Common.USERID, GROUPID, INVESTID, MARKETID, INVESTTYPE,INVESTNAME);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "-----getGroupItemDetail--json-->" + json);

				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				if ("00000".equals(resultE.getRETCODE())) {
					handler.sendEmptyMessage(2);
					pDateE = resultE.getDATA();
				} else {
					RETMSG = resultE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				// On failure this only dismisses the progress dialog. No message is posted, so no
				// page opens.
				pb.dismiss();
			}
		});
	}

}
