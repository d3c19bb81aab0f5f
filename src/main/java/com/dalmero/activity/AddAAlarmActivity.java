/*
 * Collects one alarm setting for an investment product or a portfolio and sends it to the server.
 * The intent extras read in onCreate decide the form. TYPE "0" shows a text field limited to
 * integer or decimal input, and TYPE "1" shows an on/off switch that records "1" as the value. Two
 * toggles set the SMS and phone notice flags to "0" or "1". The save button stays disabled until
 * there is input, and a click calls initData for flag "attention" or initData1 for flag
 * "portfoli". Both requests report to handler, which closes the progress bar and then either
 * finishes the screen or shows RETMSG.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/** 
 * 说明 :新增投资预警提醒页面 
 * 传入参数 :ALARMDESC 预警名称
 *          INVESTID  投资产品编号
 *          MARKETID  市场编号
 *          INVESTTYPE 投资品种类型
 *          PARENTCLASSID  产品大类
 *          SUBCLASSID  产品小类
 *          GROUPID 组合id
 *          TYPE 预警的类型;0-输入型；1-开关模型
 *          INPUTTYPE  输入类型;0 整数; 1小数
 *          HINT  预警描述
 *          flag   标志  判断进入页面，如 自选/投资组合
 */
@SuppressLint("ShowToast")
public class AddAAlarmActivity extends BaseActivity{

	/**
	 * One Gson instance is shared by every instance of the screen and parses server replies into
	 * ResultEntity.
	 */
	private static Gson gson = new Gson(); // 工具类初始化
	private HttpRequest request;
	private TextView tv_alarmContent, tv_phone, tv_sms, tv_open;
	private EditText ed_alarm;
	private Button btn_save;
	private ImageView img_phone_open, img_sms_open, img_open;
	private MProgressBar pb;
	/**
	 * Holds the error text shown by handler for message 10; the request callbacks write it before
	 * they send that message.
	 */
	private String RETMSG;
	/**
	 * These are intent extras copied in onCreate. PARAMS is the alarm value passed to the request,
	 * copied from stred when save is clicked.
	 */
	private String ALARMDESC,INVESTID, MARKETID,INVESTTYPE, PARENTCLASSID, SUBCLASSID,GROUPID, TYPE,INPUTTYPE,HINT,PARAMS;
	private Context mContext;
	/**
	 * stred holds the value to submit: the typed text for TYPE "0", or "1" once the switch is
	 * turned on for TYPE "1". flag decides which request is sent.
	 */
	private String stred = "", flag = "";
	private String isOpen = "0", 
			SMSNOTICEFLAG = "0", // 启用短息提醒标志;0-否，1-是
			CALLNOTICEFLAG = "0"; // 启用电话提醒标志;0-否，1-是

	/**
	 * Each flag mirrors the shown state of the call, SMS or main switch, so every click flips it.
	 */
	private boolean smsOpen = false, callpen = false, bOpen = false;
	/**
	 * 公用Handler,处理msg值
	 */
	private Handler handler = new Handler() {

		// Runs on the main thread. Message 0 means the server returned code "00000", so the screen
		// closes; message 10 shows RETMSG. pb must already exist, and it is created by initData or
		// initData1 before any message is sent.
		public void handleMessage(Message msg) {
			pb.dismiss(); // 获取数据后,关闭加载进度条
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "设置成功", 0).show();
				finish();
				break;

			case 10:
				Toast.makeText(mContext, RETMSG, 0).show();
				break;
			default:
				break;
			}}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_attention_alarm);
		super.onCreate(savedInstanceState);
		setTitle("设置提醒");
		setBgHead_rl(R.color.blue1);
		higRightTv(); 
		mContext = this;

		ALARMDESC = getIntent().getStringExtra("ALARMDESC");
		INVESTID = getIntent().getStringExtra("INVESTID");
		MARKETID = getIntent().getStringExtra("MARKETID");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		PARENTCLASSID = getIntent().getStringExtra("PARENTCLASSID");
		SUBCLASSID = getIntent().getStringExtra("SUBCLASSID");
		GROUPID = getIntent().getStringExtra("GROUPID");
		TYPE = getIntent().getStringExtra("TYPE");
		INPUTTYPE = getIntent().getStringExtra("INPUTTYPE");
		HINT = getIntent().getStringExtra("HINT");

		flag = getIntent().getStringExtra("flag");
	
		tv_alarmContent = (TextView) findViewById(R.id.tv_alarmContent);
		tv_alarmContent.setText(ALARMDESC);
		

		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_sms = (TextView) findViewById(R.id.tv_sms);
		img_open = (ImageView) findViewById(R.id.img_open);
		tv_open = (TextView) findViewById(R.id.tv_open);
		btn_save = (Button) findViewById(R.id.btn_save);
		ed_alarm = (EditText) findViewById(R.id.ed_alarm);
		img_phone_open = (ImageView) findViewById(R.id.img_phone_open);
		img_phone_open.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Each click flips callpen and sets CALLNOTICEFLAG to match, so the flag sent is
				// "1" only while the label shows 开.
				if (callpen) {
					CALLNOTICEFLAG = "0";
					tv_phone.setText("关");
					img_phone_open.setImageDrawable(getResources().getDrawable(
							 R.drawable.ico_close));
					callpen = false;
				} else {
					CALLNOTICEFLAG = "1";
					tv_phone.setText("开");
					img_phone_open.setImageDrawable(getResources().getDrawable(
							 R.drawable.ico_open));
					callpen = true;
				}
			}
		});
		img_sms_open = (ImageView) findViewById(R.id.img_sms_open);
		img_sms_open.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (smsOpen) {
					SMSNOTICEFLAG = "0";
					tv_sms.setText("关");
					img_sms_open.setImageDrawable(getResources().getDrawable(
							 R.drawable.ico_close));
					smsOpen = false;
				} else {
					SMSNOTICEFLAG = "1";

					tv_sms.setText("开");
					img_sms_open.setImageDrawable(getResources().getDrawable(
							 R.drawable.ico_open));
					smsOpen = true;
				}

			}
		});
		// TYPE chooses the input form. Any value other than "0" or "1" shows neither the text
		// field nor the switch.
		if ("0".equals(TYPE)) { // 输入型
			ed_alarm.setVisibility(View.VISIBLE);
			ed_alarm.setHint(HINT);
			if ("0".equals(INPUTTYPE)) { // 整数
				// Integer mode accepts only the digits 0 to 9 and reports a phone-style input
				// type, so signs and decimal points cannot be typed.
				ed_alarm.setKeyListener(new NumberKeyListener() {
					@Override
					protected char[] getAcceptedChars() {
						char[] chars = { '1', '2', '3', '4', '5', '6', '7',
								'8', '9', '0' };
						return chars;
					}

					@Override
					public int getInputType() {
						return InputType.TYPE_CLASS_PHONE;
					}
				});
			} else {
				// DigitsKeyListener(false, true) allows no sign but does allow a decimal point, so
				// "12.5" can be entered but "-3" cannot.
				DigitsKeyListener numericOnlyListener = new DigitsKeyListener(
						false, true);
				ed_alarm.setKeyListener(numericOnlyListener);
			}

		} else if ("1".equals(TYPE)) { // 开关
			img_open.setVisibility(View.VISIBLE);
			tv_open.setVisibility(View.VISIBLE);
			img_open.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					// Turning the switch off greys out and disables save. Turning it on enables
					// save and sets stred to "1".
					if (bOpen) {
						img_open.setImageDrawable(getResources().getDrawable(
								 R.drawable.ico_close));
						btn_save.setBackgroundColor(getResources().getColor(R.color.light_gray));
						btn_save.setClickable(false);
						bOpen = false;
						tv_open.setText("关");
					} else {
						img_open.setImageDrawable(getResources().getDrawable(
								 R.drawable.ico_open));
						btn_save.setBackgroundColor(getResources().getColor(R.color.blue1));
						btn_save.setClickable(true);
						bOpen = true;
						tv_open.setText("开");
						stred = "1";
					}
				}
			});
		}
		
		ed_alarm.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@SuppressWarnings("deprecation")
			@Override
			public void afterTextChanged(Editable s) {
				// Save is enabled only while the field has text; for example, deleting the last
				// character greys the button and blocks clicks again.
				if(s.length()>0){
					
				btn_save.setBackgroundColor(getResources().getColor(R.color.blue1));
				btn_save.setClickable(true);
				}else{
					btn_save.setBackgroundColor(getResources().getColor(R.color.light_gray));
					btn_save.setClickable(false);
				}
				
			}
		});
		btn_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For TYPE "0" the value is read from the field when save is clicked. For TYPE
				// "1", stred keeps what the switch set. An empty value only shows a prompt.
				if("0".equals(TYPE)){
					stred = ed_alarm.getText().toString();
				}
				if("".equals(stred)){
					Toast.makeText(mContext, "请输入", 0).show();
				}else{
					PARAMS = stred;
					// Only the flags "attention" and "portfoli" send a request; with any other
					// flag the click sends nothing.
					if ("attention".equals(flag)) {
						initData();
					}else if("portfoli".equals(flag)){
						initData1();
					}
					
				}
			}
		});
		// Save starts disabled, so nothing can be sent until typing or the switch enables it.
		btn_save.setClickable(false);
	}

	/**
	 * Sends a portfolio alarm built from GROUPID, the product classes, both notice flags and
	 * PARAMS. It shows a fresh progress bar, and the callback hands the result to handler as
	 * message 0 or 10.
	 */
	private void initData1() {
		 pb = new MProgressBar(mContext);
		 pb.show();
		 
		 request = new HttpRequest();
		 RequestParams params = Params_common.addPortfoliAlarm(mContext, Common.USERID, GROUPID, PARENTCLASSID, SUBCLASSID, SMSNOTICEFLAG,
					CALLNOTICEFLAG, PARAMS);
			request.request_https(mContext, params, new RequestResultCallBack() {

				@Override
				public void onSucess(String json) {
					Logger.e("TAG", "----addPortfoliAlarm------->"+json);
					ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
					// "00000" is the success code. For any other code, RETMSG is copied first
					// because handler reads that field when it gets message 10.
					if ("00000".equals(resultE.getRETCODE())) {
						handler.sendEmptyMessage(0);
					} else {
						RETMSG = resultE.getRETMSG();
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
	 * Follows the same flow as initData1, but for a watched product identified by INVESTID,
	 * MARKETID and INVESTTYPE instead of GROUPID.
	 */
	private void initData() {
		 pb = new MProgressBar(mContext);
		 pb.show();
		 
		 request = new HttpRequest();
		 RequestParams params = Params_common.addAttentionAlarm(mContext, Common.USERID, INVESTID, MARKETID, INVESTTYPE, PARENTCLASSID, SUBCLASSID, SMSNOTICEFLAG,
					CALLNOTICEFLAG, PARAMS);
			request.request_https(mContext, params, new RequestResultCallBack() {

				@Override
				public void onSucess(String json) {
					ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
					if ("00000".equals(resultE.getRETCODE())) {
						handler.sendEmptyMessage(0);
					} else {
						RETMSG = resultE.getRETMSG();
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

}
