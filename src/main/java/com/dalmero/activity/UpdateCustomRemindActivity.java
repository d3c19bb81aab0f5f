/*
 * Shows an existing custom reminder as read-only, decoding PARAMSSET into its text, its date and
 * time, and its repeat code. It also shows the phone and SMS notice states from the intent extras.
 * onCreate reads the extras, starts AlarmService, and then builds the views. initData sends the
 * attention-alarm request and toasts any non-success message.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.service.AlarmService;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpdateCustomRemindActivity extends BaseActivity {
	private Context mContext;
	private HttpRequest request;
	private static Gson gson = new Gson();
	private MProgressBar pb;
	private String INVESTID;
	private String MARKETID;
	private String INVESTTYPE;
	private String PARENTCLASSID;
	private String SUBCLASSID;
	private String GROUPID;
	private String PARAMS;
	private Spinner sp;
	private EditText ed_remind;
	private TextView tv_pickertime;
	private Button btn_comit;
	private String RETMSG;
	private TextView tv_alarmContent;
	private TextView tv_open;
	private ImageView img_open;
	private String str_date;
	private TextView tv_sp;
	private TextView tv_date1;
	/**
	 * Repeat code taken from the third PARAMSSET field; it stays "0" when that field is absent.
	 */
	private String str_sp = "0";
	// 提醒参数内容
	private String alarmcontent = "";
	// 提醒参数时间
	private String alarmddate = "";
	private String alarmhour = "";
	private String PARAMSSET;
	private String SMSNOTICEFLAG = "0";
	private String CALLNOTICEFLAG = "0";
	private TextView tv_phone;
	private TextView tv_sms;
	private ImageView img_phone_open;
	private ImageView img_sms_open;
	private boolean smsOpen = false;
	private boolean callpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_custom_remind);
		super.onCreate(savedInstanceState);
		mContext = this;
		INVESTID = getIntent().getStringExtra("INVESTID");
		MARKETID = getIntent().getStringExtra("MARKETID");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		PARENTCLASSID = getIntent().getStringExtra("PARENTCLASSID");
		PARAMSSET = getIntent().getStringExtra("PARAMSSET");
		SMSNOTICEFLAG = getIntent().getStringExtra("SMSNOTICEFLAG");
		CALLNOTICEFLAG = getIntent().getStringExtra("CALLNOTICEFLAG");
		SUBCLASSID = getIntent().getStringExtra("SUBCLASSID");
		GROUPID = getIntent().getStringExtra("GROUPID");
		// AlarmService is started each time this screen is created.
		Intent intent = new Intent(mContext, AlarmService.class);
		startService(intent);
		setTitle("自定义提醒");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		initView();
	}

	@SuppressLint("SimpleDateFormat")
	private void initView() {
		// PARAMSSET is split on '|' into content, timestamp and repeat code; fields after the
		// third are ignored. The timestamp must have at least twelve characters: characters 0-3,
		// 4-5 and 6-7 become the 年/月/日 date, and 8-9 and 10-11 become the HH:mm time.
		String paramset[] = PARAMSSET.split("\\|");
		if (paramset != null && paramset.length > 0) {
			for (int i = 0; i < paramset.length; i++) {
				if (i == 0) {
					alarmcontent = paramset[0];
				} else if (i == 1) {
					String str1 = paramset[1];
					alarmddate = str1.substring(0, 4) + "年"
							+ str1.substring(4, 6) + "月"
							+ str1.substring(6, 8) + "日";
					alarmhour = str1.substring(8, 10) + ":"
							+ str1.substring(10, 12);
				} else if (i == 2) {
					str_sp = paramset[2];
				}

			}
		}
		sp = (Spinner) findViewById(R.id.sp);
		tv_sp = (TextView) findViewById(R.id.tv_sp);
		// The spinner is replaced by a fixed label because the repeat setting is only displayed
		// here.
		sp.setVisibility(View.GONE);
		tv_sp.setVisibility(View.VISIBLE);
		// "1" is daily, "2" weekly and "3" monthly; anything else, including the default "0",
		// reads 永不.
		if ("1".equals(str_sp)) {
			tv_sp.setText("每天");
		} else if ("2".equals(str_sp)) {
			tv_sp.setText("每周");
		} else if ("3".equals(str_sp)) {
			tv_sp.setText("每月");
		} else {
			tv_sp.setText("永不");
		}
		ed_remind = (EditText) findViewById(R.id.ed_remind);
		ed_remind.setText(alarmcontent);
		// Making the text unfocusable and hiding the commit button keeps the reminder view-only.
		ed_remind.setFocusable(false);
		btn_comit = (Button) findViewById(R.id.btn_comit);
		btn_comit.setVisibility(View.GONE);

		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_sms = (TextView) findViewById(R.id.tv_sms);
		// 判断电话
		img_phone_open = (ImageView) findViewById(R.id.img_phone_open);
		// The notice switches get no click listeners here, so they only show the flags received.
		if ("1".equals(CALLNOTICEFLAG)) {
			callpen = true;
			tv_phone.setText("开");
			img_phone_open.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_open));
		} else {
			tv_phone.setText("关");
			img_phone_open.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_close));
			callpen = false;
		}
		// 判断短信
		img_sms_open = (ImageView) findViewById(R.id.img_sms_open);
		if ("1".equals(SMSNOTICEFLAG)) {
			tv_sms.setText("开");
			img_sms_open.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_open));
			smsOpen = true;
		} else {
			tv_sms.setText("关");
			img_sms_open.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_close));
			smsOpen = false;
		}

		Calendar ca = Calendar.getInstance();
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		final SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");

		// 时分
		tv_pickertime = (TextView) findViewById(R.id.tv_pickertime);
		// 日期
		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		tv_date1.setText(alarmddate);
		tv_pickertime.setText(alarmhour);
	}

	/**
	 * Sends PARAMS with the item ids and both notice flags. A non-"00000" code is toasted
	 * directly; success and failure leave the screen unchanged.
	 */
	private void initData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.addAttentionAlarm(mContext,
				Common.USERID, INVESTID, MARKETID, INVESTTYPE, PARENTCLASSID,
				SUBCLASSID, SMSNOTICEFLAG, CALLNOTICEFLAG, PARAMS);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				Logger.e("TAG1", "---addAttentionAlarm------json--->" + json);
				if (!"00000".equals(resultE.getRETCODE())) {
					RETMSG = resultE.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {

			}
		});
	}
}
