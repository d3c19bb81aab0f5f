/*
 * Shows the alarm types the server offers and opens AddAAlarmActivity for the one the user taps.
 * onCreate reads the title and the alarm, market, invest and group ids from the launching intent,
 * then starts one of two HTTPS requests chosen by the "flag" extra. The "attention" request sends
 * the alarm type, market id and invest type, while the "portfoli" request sends only the alarm
 * type. Both callbacks parse the reply into alarmE and post message 0 on success or message 10
 * with RETMSG, and the handler turns that into the list or a toast.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.AlarmAdapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.AlarmEntity;
import com.dalmero.entity.AlarmTypesEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/*
 * 提醒问股的设置
 */
public class AlarmUseActivity extends BaseActivity {
	private String title;
	private Context mContext;
	private ListView listView;
	private static Gson gson = new Gson();
	private MProgressBar pb;
	private HttpRequest request;
	/**
	 * Selects the request in onCreate; the literal-first equals means a missing (null) extra
	 * starts no request.
	 */
	private String flag = "";
	/**
	 * Written by the network callback and read by the handler only after message 0, so the list is
	 * always built from the reply that posted it.
	 */
	private AlarmEntity alarmE;
	private AlarmAdapter alarmAdapter;
	private String RETMSG;
	private String ALARMTYPE;
	private String MARKETID;
	private String INVESTTYPE;
	private String INVESTID;
	private String GROUPID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_alarm_use);
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		setTitle(title);
		setBgHead_rl(R.color.blue1);
		higRightTv();
		mContext = this;
		flag = getIntent().getStringExtra("flag");
		ALARMTYPE = getIntent().getStringExtra("ALARMTYPE");
		MARKETID = getIntent().getStringExtra("MARKETID");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		INVESTID = getIntent().getStringExtra("INVESTID");
		GROUPID = getIntent().getStringExtra("GROUPID");
		listView = (ListView) findViewById(R.id.listView);
		// Any other flag value loads nothing, so the list stays empty and no progress bar is
		// shown.
		if ("attention".equals(flag)) {
			initData();
		}else if ("portfoli".equals(flag)) {
			initData1();
		}
	}

	// portfoli
	private void initData1() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getPortfoliAlarm(mContext,ALARMTYPE);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--AlarmUseActivity--json----->" + json);
				alarmE = gson.fromJson(json, AlarmEntity.class);
				// Only the exact code "00000" counts as success; any other code, null included,
				// takes the toast path with the server's message.
				if ("00000".equals(alarmE.getRETCODE())) {
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = alarmE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				
				// The numeric failure code is dropped; only the error text reaches the user.
				RETMSG = errorMsg;
				handler.sendEmptyMessage(10);
			}
		});
	}
	// attention
	private void initData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getAttentionAlarm(mContext,ALARMTYPE,MARKETID,INVESTTYPE);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--AlarmUseActivity--json----->" + json);
				alarmE = gson.fromJson(json, AlarmEntity.class);
				if ("00000".equals(alarmE.getRETCODE())) {
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = alarmE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				
				RETMSG = errorMsg;
				handler.sendEmptyMessage(10);
			}
		});
	}

	/**
	 * Callbacks hand results over through messages instead of touching views. pb is dismissed
	 * first, and it exists here because only the two init methods post messages, each after
	 * creating it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			pb.dismiss();
			switch (msg.what) {
			case 0:
				// Final so the click listener indexes the same list the adapter shows; row
				// position arg2 maps straight to listTypes.get(arg2).
				final List<AlarmTypesEntity>listTypes = alarmE.getALARMTYPES();
				alarmAdapter = new AlarmAdapter(mContext, listTypes);
				listView.setAdapter(alarmAdapter);
				listView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								AlarmTypesEntity alarmTypesE = listTypes.get(arg2);
								Intent intent = new Intent(mContext,AddAAlarmActivity.class);
								intent.putExtra("ALARMDESC", alarmTypesE.getALARMDESC());
								intent.putExtra("INVESTID", INVESTID);
								intent.putExtra("MARKETID", MARKETID);
								intent.putExtra("INVESTTYPE", INVESTTYPE);
								intent.putExtra("PARENTCLASSID", alarmTypesE.getPARENTCLASSID());
								intent.putExtra("SUBCLASSID", alarmTypesE.getSUBCLASSID());
								intent.putExtra("flag", flag);
								intent.putExtra("GROUPID", GROUPID);
								intent.putExtra("ALARMDESC", alarmTypesE.getALARMDESC());
								// Only the first PARAMS entry is forwarded, and get(0) needs at
								// least one entry in PARAMS for the tapped type.
								intent.putExtra("HINT", alarmTypesE.getPARAMS().get(0).getHINT());
								intent.putExtra("TYPE", alarmTypesE.getPARAMS().get(0).getTYPE());
								intent.putExtra("INPUTTYPE", alarmTypesE.getPARAMS().get(0).getINPUTTYPE());
								startActivity(intent);
							}
						});
				break;
			case 10:
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

}
