/*
 * Lets the user edit one existing alarm whose current settings arrive as intent extras, then sends
 * the new settings to the server. TYPE "0" shows a numeric text field, and TYPE "1" shows an
 * on/off switch whose state is kept in stred as "0" or "1". The phone and SMS switches flip
 * CALLNOTICEFLAG and SMSNOTICEFLAG, which go into the request unchanged. Pressing save copies the
 * value into PARAMS, and flag chooses either initData (single attention alarm) or initData1 (group
 * alarm). Both requests report back through the handler, which either closes the screen or shows
 * RETMSG.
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

@SuppressLint("HandlerLeak")
public class UpdateAlarmActivity extends BaseActivity {
	private Context mContext;
	private HttpRequest request;
	/**
	 * Static, so every instance of this activity shares one Gson for parsing responses.
	 */
	private static Gson gson = new Gson();
	private MProgressBar pb;
	private TextView tv_alarmContent;
	private ImageView img_open;
	private TextView tv_open;
	private EditText ed_alarm;
	private Button btn_save;
	private String INVESTID;
	private String MARKETID;
	private String INVESTTYPE;
	private String PARENTCLASSID;
	private String SUBCLASSID;
	private String GROUPID;
	/**
	 * "0" selects the text-field editor and "1" the on/off switch; any other value shows neither.
	 */
	private String TYPE;
	private String HINT;
	private String PARAMS;
	private String ALARMDESC;
	/**
	 * Written by the request callbacks just before message 10 is sent, so the handler toasts the
	 * server's latest message.
	 */
	private String RETMSG;

	/**
	 * Value to be saved. For TYPE "1" it always holds "0" or "1"; for TYPE "0" it is read from the
	 * field when save is pressed. An empty value blocks saving.
	 */
	private String stred = "";
	/**
	 * Only "attention" and "portfoli" trigger a request on save.
	 */
	private String flag = "";
	private String isOpen = "0";
	/**
	 * Mirrors stred for the TYPE "1" switch so each click knows which way to flip.
	 */
	private boolean bOpen = false;
	/**
	 * Replaced by the intent extra in onCreate; a missing extra gives null, which the "1".equals
	 * checks treat as off.
	 */
	private String SMSNOTICEFLAG = "0";
	private String CALLNOTICEFLAG = "0";
	private TextView tv_phone;
	private TextView tv_sms;
	private ImageView img_phone_open;
	private ImageView img_sms_open;
	private boolean smsOpen = false;
	private boolean callpen = false;
	private String INPUTTYPE;
	private String PARAMSSET;
	/**
	 * Message 0 closes the activity after a successful save; message 10 toasts RETMSG, which must
	 * already be set.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				finish();
				break;
			case 10:
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_attention_alarm);
		super.onCreate(savedInstanceState);
		setTitle("修改提醒");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		mContext = this;
		INVESTID = getIntent().getStringExtra("INVESTID");
		MARKETID = getIntent().getStringExtra("MARKETID");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		PARENTCLASSID = getIntent().getStringExtra("PARENTCLASSID");
		SUBCLASSID = getIntent().getStringExtra("SUBCLASSID");
		GROUPID = getIntent().getStringExtra("GROUPID");
		TYPE = getIntent().getStringExtra("TYPE");
		INPUTTYPE = getIntent().getStringExtra("INPUTTYPE");
		HINT = getIntent().getStringExtra("HINT");
		PARAMSSET = getIntent().getStringExtra("PARAMSSET");
		ALARMDESC = getIntent().getStringExtra("ALARMDESC");
		SMSNOTICEFLAG = getIntent().getStringExtra("SMSNOTICEFLAG");
		CALLNOTICEFLAG = getIntent().getStringExtra("CALLNOTICEFLAG");
		flag = getIntent().getStringExtra("flag");

		tv_alarmContent = (TextView) findViewById(R.id.tv_alarmContent);
		tv_alarmContent.setText(ALARMDESC);
		img_open = (ImageView) findViewById(R.id.img_open);
		tv_open = (TextView) findViewById(R.id.tv_open);
		btn_save = (Button) findViewById(R.id.btn_save);
		ed_alarm = (EditText) findViewById(R.id.ed_alarm);

		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_sms = (TextView) findViewById(R.id.tv_sms);
		// 判断电话
		img_phone_open = (ImageView) findViewById(R.id.img_phone_open);
		// The phone switch starts from the caller's flag, and the boolean is kept in step with it
		// for the click handler below.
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
		// Each click flips the flag string, label, icon and boolean together; only the string is
		// sent to the server.
		img_phone_open.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
		// 判断短信是否开启
		img_sms_open = (ImageView) findViewById(R.id.img_sms_open);
		// The SMS switch follows the same pattern as the phone switch, driven by SMSNOTICEFLAG.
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
		img_sms_open.setOnClickListener(new View.OnClickListener() {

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

		if ("0".equals(TYPE)) {// 即ed_alarm
			ed_alarm.setVisibility(View.VISIBLE);
			ed_alarm.setText(PARAMSSET);
			if ("0".equals(INPUTTYPE)) {
				// Accepts only the ten digits, and the phone input type requests a phone-style
				// keypad, so "12" can be typed but "1.5" cannot.
				ed_alarm.setKeyListener(new NumberKeyListener() {

					@Override
					protected char[] getAcceptedChars() {
						char[] c = { '1', '2', '3', '4', '5', '6', '7', '8',
								'9', '0' };
						return c;
					}

					@Override
					public int getInputType() {
						return InputType.TYPE_CLASS_PHONE;
					}
				});
			} else {
                //1   -----带小数点
				DigitsKeyListener numericOnlyListener = new DigitsKeyListener(
						false, true);
				ed_alarm.setKeyListener(numericOnlyListener);
			}
		} else if ("1".equals(TYPE)) {// 开关
			img_open.setVisibility(View.VISIBLE);
			tv_open.setVisibility(View.VISIBLE);
			// Only an exact "0" starts the switch off; any other PARAMSSET, including null, starts
			// it on with the blue save button.
			if ("0".equals(PARAMSSET)) {
				img_open.setImageDrawable(getResources().getDrawable(
						R.drawable.ico_close));
				btn_save.setBackgroundColor(getResources().getColor(
						R.color.light_gray));
				bOpen = false;
				tv_open.setText("关");
				stred = "0";
			} else {

				img_open.setImageDrawable(getResources().getDrawable(
						R.drawable.ico_open));
				btn_save.setBackgroundColor(getResources().getColor(
						R.color.blue1));
				bOpen = true;
				tv_open.setText("开");
				stred = "1";
			}
			// Updates stred directly, so save sends the switch state as last shown.
			img_open.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (bOpen) {
						img_open.setImageDrawable(getResources().getDrawable(
								R.drawable.ico_close));
						bOpen = false;
						tv_open.setText("关");
						stred = "0";
					} else {
						img_open.setImageDrawable(getResources().getDrawable(
								R.drawable.ico_open));
						bOpen = true;
						tv_open.setText("开");
						stred = "1";
					}
				}
			});
		}
		// Added for every TYPE. It recolours the save button and sets whether it is clickable,
		// based on whether the field holds any text.
		ed_alarm.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					btn_save.setBackgroundColor(getResources().getColor(
							R.color.blue1));
					btn_save.setClickable(true);
				} else {
					btn_save.setBackgroundColor(getResources().getColor(
							R.color.light_gray));
					btn_save.setClickable(false);
				}
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For TYPE "0" the text is read only now. For TYPE "1" stred already holds the
				// switch value, so turning it off still saves "0".
				if ("0".equals(TYPE)) {
					stred = ed_alarm.getText().toString();
				}
				// An empty value shows the "请输入" toast and sends nothing.
				if ("".equals(stred)) {
					Toast.makeText(mContext, "请输入", Toast.LENGTH_SHORT).show();
					return;
				} else {
					PARAMS = stred;
					// Any other flag value leaves the screen open without a request.
					if("attention".equals(flag)){
						initData();
					}else if("portfoli".equals(flag)){
						initData1();
					}
				}
			}
		});
	}
	// 修改组合提醒
    private void initData1() {
        // Group-alarm update: sends the user, group and class ids, both notice flags and PARAMS,
        // with a progress dialog shown until a callback runs.
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.addPortfoliAlarm(mContext, Common.USERID, GROUPID, PARENTCLASSID, SUBCLASSID, SMSNOTICEFLAG, CALLNOTICEFLAG, PARAMS);
        request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
                Logger.e("TAG", "----addPortfoliAlarm------->" + json);
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				// "00000" means success: a toast, then message 0 closes the screen. Any other code
				// passes RETMSG to the handler to be toasted.
				if ("00000".equals(resultE.getRETCODE())) {
					Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = resultE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// A transport failure only closes the progress dialog; the screen stays open and
				// no message is shown.
				pb.dismiss();

			}
		});
    }

	/**
	 * Single-alarm update: same flow as initData1, but it identifies the item by INVESTID,
	 * MARKETID and INVESTTYPE instead of GROUPID.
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
				pb.dismiss();
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				// The same success rule applies: "00000" closes the screen through message 0, and
				// other codes toast RETMSG through message 10.
				if ("00000".equals(resultE.getRETCODE())) {
					Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = resultE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();

			}
		});
	}
}
