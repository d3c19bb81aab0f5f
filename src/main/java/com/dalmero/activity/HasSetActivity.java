/*
 * Shows the alarm settings already saved for one watched investment or one portfolio, and lets the
 * user edit or delete them. The starting list arrives as an intent extra; the list is reloaded
 * from the server on every resume after the first, and the main-thread handler swaps in the new
 * list. The flag extra ("attention" or "portfoli") decides which IDs and which delete and reload
 * requests are used. Deleting an attention alarm also cancels the matching locally scheduled
 * reminder through AlarmService and removes its local record.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.AlarmAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.db.ALService;
import com.dalmero.entity.AlarmTypesEntity;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.ParamsEntity;
import com.dalmero.entity.PortfoliDetailEntity;
import com.dalmero.entity.RemindEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.service.AlarmService;
import com.dalmero.swipe.SwipeMenu;
import com.dalmero.swipe.SwipeMenuCreator;
import com.dalmero.swipe.SwipeMenuItem;
import com.dalmero.swipe.SwipeMenuListView;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class HasSetActivity extends BaseActivity{

	
	private Context mContext;
	private SwipeMenuListView listView;
	/**
	 * PARAMSSET is shared state: the swipe-delete and item-click handlers write it, and deletAlarm
	 * parses it.
	 */
	private String PARAMSSET,GROUPID;
	private String MARKETID,INVESTTYPE,INVESTID;
	private HttpRequest request;
	private MProgressBar pb;
	private AlarmAdapter alarmAdapter;
	private List<AlarmTypesEntity> alarmsettings;
	private String ALARMDESC, TYPE, HINT,INPUTTYPE;
	/**
	 * Holds the formatted time built by deletAlarm, which is also the key for looking up and
	 * deleting the local reminder.
	 */
	private String alarmddate = "";
	private PortfoliDetailEntity portfoliE;
	private InvestsEntity investsE;
	
	private static Gson gson = new Gson();
	private String flag = "";
	/**
	 * Lets onResume skip the reload on the first resume, because onCreate has just shown the list
	 * passed in the intent.
	 */
	private boolean isFisrt = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_alarm_hasset);
		super.onCreate(savedInstanceState);
		setTitle("已设置");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		mContext = this;
		
		// flag selects the mode: "attention" uses INVESTID, MARKETID and INVESTTYPE, while
		// "portfoli" uses GROUPID.
		flag = getIntent().getStringExtra("flag");
		MARKETID = getIntent().getStringExtra("MARKETID");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		INVESTID = getIntent().getStringExtra("INVESTID");
		GROUPID = getIntent().getStringExtra("GROUPID");
		
		// If the extra is null or empty, no adapter, swipe menu or click listeners are installed
		// here.
		alarmsettings = (List<AlarmTypesEntity>) getIntent().getSerializableExtra("alarmsettings");
		Logger.e("TAG", "---HasSetActivity-onCreate--->"+(alarmsettings == null ? 0 : alarmsettings.size()));
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		
		if(alarmsettings != null ){
			if(alarmsettings.size() > 0){
				
				alarmAdapter = new AlarmAdapter(mContext, alarmsettings);
				listView.setAdapter(alarmAdapter);

				SwipeMenuCreator creator = new SwipeMenuCreator() {

					@Override
					public void create(SwipeMenu menu) {
						SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
						deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
						// The 90 dp width goes through dp2px, so the button's physical size is the
						// same on every screen density.
						deleteItem.setWidth(dp2px(90));
						deleteItem.setTitle("删除");
						deleteItem.setTitleSize(18);
						deleteItem.setTitleColor(Color.WHITE);
						menu.addMenuItem(deleteItem);
					}
				};
				listView.setMenuCreator(creator);

				listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu, int index) {
						// position indexes alarmsettings directly because the adapter was built
						// from this same list.
						AlarmTypesEntity alarmTypesE = alarmsettings.get(position);
						PARAMSSET = alarmTypesE.getPARAMSSET();
						String PARENTCLASSID = alarmTypesE.getPARENTCLASSID();
						String SUBCLASSID = alarmTypesE.getSUBCLASSID();
						// With any other flag value no server request is sent, but the row is
						// still removed below.
						if("attention".equals(flag)){
							deletAttentionAlarm(PARENTCLASSID, SUBCLASSID);
						}else if("portfoli".equals(flag)){
							deletPortfoliAlarm(PARENTCLASSID, SUBCLASSID);
						}
						
						// The row is removed locally right away, without waiting for the server
						// reply.
						alarmsettings.remove(position);
						alarmAdapter.notifyDataSetChanged();
					}
				});

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						AlarmTypesEntity alarmTypesE = alarmsettings.get(position);
						String PARENTCLASSID = alarmTypesE.getPARENTCLASSID();
						// Custom reminders open UpdateCustomRemindActivity; every other type opens
						// UpdateAlarmActivity, with the input details taken from the first
						// ParamsEntity.
						if("SELF_COMUSED".equals(PARENTCLASSID)){
							Intent intent = new Intent(mContext, UpdateCustomRemindActivity.class);
							intent.putExtra("PARAMSSET", PARAMSSET);
							intent.putExtra("MARKETID", MARKETID);
							intent.putExtra("INVESTTYPE", INVESTTYPE);
							intent.putExtra("INVESTID", INVESTID);
							// This putExtra uses the same key as the one above and replaces it, so
							// the clicked row's value is what gets sent.
							intent.putExtra("PARAMSSET", alarmTypesE.getPARAMSSET());
							intent.putExtra("SMSNOTICEFLAG", alarmTypesE.getSMSNOTICEFLAG());
							intent.putExtra("CALLNOTICEFLAG", alarmTypesE.getCALLNOTICEFLAG());
							intent.putExtra("SUBCLASSID", alarmTypesE.getSUBCLASSID());
							intent.putExtra("flag", flag);
							startActivity(intent);
						}else{
							 ALARMDESC = alarmTypesE.getALARMDESC();
							 // Needs a non-empty PARAMS list; only element 0 is read.
							 TYPE = ((ParamsEntity)alarmTypesE.getPARAMS().get(0)).getTYPE();
							 HINT = ((ParamsEntity)alarmTypesE.getPARAMS().get(0)).getHINT();
							 INPUTTYPE = ((ParamsEntity)alarmTypesE.getPARAMS().get(0)).getINPUTTYPE();
							 PARAMSSET = alarmTypesE.getPARAMSSET();
							 
							Intent intent = new Intent( mContext, UpdateAlarmActivity.class);
							intent.putExtra("ALARMDESC", ALARMDESC);
							intent.putExtra("TYPE", TYPE);
							intent.putExtra("HINT", HINT);
							intent.putExtra("PARENTCLASSID", alarmTypesE.getPARENTCLASSID());
							intent.putExtra("SUBCLASSID", alarmTypesE.getSUBCLASSID());
							intent.putExtra("INPUTTYPE", INPUTTYPE);
							intent.putExtra("PARAMSSET", PARAMSSET);
							
							intent.putExtra("MARKETID", MARKETID);
							intent.putExtra("INVESTTYPE", INVESTTYPE);
							intent.putExtra("INVESTID", INVESTID);
							intent.putExtra("flag", flag);
							intent.putExtra("GROUPID", GROUPID);
							
							intent.putExtra("CALLNOTICEFLAG", alarmTypesE.getCALLNOTICEFLAG());
							intent.putExtra("SMSNOTICEFLAG", alarmTypesE.getSMSNOTICEFLAG());
							startActivity(intent);
						}
					}
				});
			}
		}
	}

	/**
	 * Runs on the main thread: message 0 rebuilds the adapter from the reloaded alarmsettings, and
	 * message 1 only dismisses the progress bar.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// pb is always set by initGroupData or initAttentionData before their requests, and
			// those are the only senders of messages.
			pb.dismiss();
			if (msg.what == 0) {
				alarmAdapter = new AlarmAdapter(mContext, alarmsettings);
				listView.setAdapter(alarmAdapter);
			}
		};
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Later resumes, such as returning from an update screen, fetch the list again so that
		// edits made there show up.
		if(!isFisrt){
			if("attention".equals(flag)){
				initAttentionData();
			}else if("portfoli".equals(flag)){
				initGroupData();
			}
		}
		isFisrt = false;
	}

	private void initGroupData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		// Fetches the portfolio detail for the current user and GROUPID; the response carries the
		// alarm list.
		RequestParams params = Params_common.getGroupDetail(mContext, Common.USERID, GROUPID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "---getGroupDetail---------->" + json);
				portfoliE = gson.fromJson(json, PortfoliDetailEntity.class);
				// The list is replaced only when RETCODE is "00000". With any other code
				// message 1 is sent, so the handler only dismisses pb.
				if ("00000".equals(portfoliE.getRETCODE())) {
					alarmsettings = portfoliE.getALARMSETTINGS();
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// On a request failure the list is left unchanged and only the progress bar is
				// closed.
				if (pb != null) {
					pb.dismiss();
				}
			}
		});

	}
	
	private void initAttentionData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();

		RequestParams params = Params_common.getAttentionDetail(mContext, Common.USERID, INVESTID, MARKETID, INVESTTYPE);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-getAttentionDetail--->" + json);
				investsE = gson.fromJson(json, InvestsEntity.class);
				if ("00000".equals(investsE.getRETCODE())) {
					alarmsettings = investsE.getALARMSETTINGS();
					investsE.getALARMSETTINGS().size();
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				if (pb != null) {
					pb.dismiss();
				}
			}
		});
	}
	
	
	private void deletAlarm() {
		// The second '|'-separated field of PARAMSSET is read as a compact timestamp, with a
		// 4-digit year followed by 2-digit month, day, hour and minute. It must be at least 12
		// characters long, or substring throws.
		String[] paramsetL = PARAMSSET.split("\\|");
		if (paramsetL != null && paramsetL.length > 0) {
			for (int i = 0; i < paramsetL.length; i++) {
				if (i == 1) {
					String paramValue = paramsetL[1];
					// Year, month and day are joined with unit characters, then hour and minute
					// with a colon, which matches the time format stored by ALService.
					alarmddate = paramValue.substring(0, 4) + "年" + paramValue.substring(4, 6) + "月" + paramValue.substring(6, 8) + "日" + paramValue.substring(8, 10) + ":" + paramValue.substring(10, 12);
					break;
				}
			}
		}

		// When the string is empty no time was parsed, so there is no local reminder to cancel.
		if (!"".equals(alarmddate)) {
			Logger.e("TAG1", "----deletAlarm---alarmddate----->" + alarmddate);

			RemindEntity remindE1 = ALService.getInstance(mContext).getDataFTime(Common.USERID,alarmddate);
			if(remindE1 != null){
				Intent intent1 = new Intent(mContext, AlarmService.class);
				// Type 2 and the reminder's alarm id tell AlarmService which scheduled alarm to
				// act on. The local record is deleted only after this intent has been sent.
				intent1.putExtra("type", 2);
				intent1.putExtra("calarmid", remindE1.getAlarmid());
				startService(intent1);
				ALService.getInstance(mContext).delete(Common.USERID, alarmddate);
			}
		}
		
	}
	
	/**
	 * The response is only logged; unlike the attention path, no local reminder is cancelled.
	 */
	private void deletPortfoliAlarm(String PARENTCLASSID, String SUBCLASSID) {
		RequestParams params = Params_common.deletePortfoliAlarm(mContext, Common.USERID,GROUPID,PARENTCLASSID,SUBCLASSID);
		
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "---deletPortfoliAlarm-json-->"+json);
				
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				
			}
		});
	}
	
	private void deletAttentionAlarm(String PARENTCLASSID, String SUBCLASSID) {
		// Captures PARAMSSET now, because another swipe-delete may overwrite the field before this
		// reply arrives.
		final String paramsSet = PARAMSSET;
		RequestParams params = Params_common.deleteAttentionAlarm(mContext, Common.USERID,INVESTID,MARKETID,INVESTTYPE,PARENTCLASSID,SUBCLASSID);
		
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "---deletAttentionAlarm-json-->"+json);
				
				// Restores the captured value so that deletAlarm parses the alarm that was
				// actually deleted.
				PARAMSSET = paramsSet;
				deletAlarm();
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				
			}
		});
	}

	/**
	 * Converts density-independent pixels to pixels with the current display metrics, truncating
	 * toward zero.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
