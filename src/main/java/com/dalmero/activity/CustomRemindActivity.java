/*
 * Builds a reminder from a text, a date and time, a repeat choice, and SMS and call flags. Submit
 * packs the text, a yyyyMMddHHmm timestamp and the repeat index into PARAMS, then sends one of two
 * requests chosen by the "flag" extra: one uses the investment ids, the other uses GROUPID. A
 * response whose RETCODE is "00000" leads to saveData, which starts AlarmService and writes the
 * reminder to the local store before the screen closes. The pickers, toggles and submit handler
 * share state through fields, so submit reads whatever the labels and flags hold at that moment.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.dalmero.common.Tools;
import com.dalmero.db.ALService;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.service.AlarmService;
import com.dalmero.widget.DateTimePickDialogUtil;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CustomRemindActivity extends BaseActivity {

	private EditText ed_remind;
	private Calendar cld;
	private ArrayList<String> spdate;
	private Spinner sp;
	private ArrayAdapter<String> aadapter;
	private Button btn_comit;
	private HttpRequest request;
	/**
	 * A single Gson instance, shared across instances, parses the responses of both requests.
	 */
	private static Gson gson = new Gson();
	private String ALARMDESC, INVESTID, MARKETID, INVESTTYPE, PARENTCLASSID,
			SUBCLASSID, GROUPID, RETMSG, PARAMS;
	private MProgressBar pb;
	private String flag = "";

	private String alarmtype = "0";
	private String str_date;
	private String str_date1 = "";
	private String str_ed = "";
	private SimpleDateFormat sdf;
	private String alarmid;

	private TextView tv_date1, tv_pickertime;
	
	private ImageView img_sms_open,img_phone_open;
	private TextView tv_alarmContent,tv_open,tv_sms,tv_phone;
	/**
	 * "1" means on and "0" means off. Both requests send these strings unchanged, while smsOpen
	 * and callpen mirror them for the toggle handlers.
	 */
	private String SMSNOTICEFLAG = "0";
	private String CALLNOTICEFLAG = "0";
	private boolean smsOpen = false;
	private boolean callpen = false;
	private  Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_custom_remind);
		super.onCreate(savedInstanceState);
		 mContext =  CustomRemindActivity.this;
		// Expected to be "attention" or "portfoli"; with any other value, including a missing
		// extra, submit builds PARAMS but sends nothing.
		flag = getIntent().getStringExtra("flag");
		ALARMDESC = getIntent().getStringExtra("ALARMDESC");// 备注
		INVESTID = getIntent().getStringExtra("INVESTID");// 投资品种
		MARKETID = getIntent().getStringExtra("MARKETID");// 市场代码
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");// 品种类型
		PARENTCLASSID = getIntent().getStringExtra("PARENTCLASSID");
		// Always empty here, unlike the other ids, which come from the intent.
		SUBCLASSID = "";
		 GROUPID = getIntent().getStringExtra("GROUPID");

		setTitle("自定义提醒");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		spdate = new ArrayList<String>();
		// The list order defines alarmtype: submit sends the selected position, so 永不 is "0", 每天
		// "1", 每周 "2" and 每月 "3".
		spdate.add("永不");
		spdate.add("每天");
		spdate.add("每周");
		spdate.add("每月");
		initView();
	}

	@SuppressLint("SimpleDateFormat")
	private void initView() {
		aadapter = new ArrayAdapter<String>(mContext,android.R.layout.simple_spinner_item, spdate);
		sp = (Spinner) findViewById(R.id.sp);
		aadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(aadapter);
		ed_remind = (EditText) findViewById(R.id.ed_remind);
		btn_comit = (Button) findViewById(R.id.btn_comit);
		ed_remind.addTextChangedListener(new TextWatcher() {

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

				// The button is enabled only while the text is non-empty; text made only of spaces
				// counts as non-empty here, although submit trims it.
				if (s.length() > 0) {
					btn_comit.setBackgroundColor(getResources().getColor(R.color.blue1));
					btn_comit.setClickable(true);
				} else {
					btn_comit.setBackgroundColor(getResources().getColor(R.color.light_gray));
					btn_comit.setClickable(false);
				}

			}
		});
		btn_comit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The spinner position becomes the repeat type as a string; for example, position
				// 2 gives "2".
				alarmtype = sp.getSelectedItemPosition() + "";
				Logger.e("TAG1", "---btn_comit--------->");
				// The date and time labels are joined with no separator. The string passed to
				// Tools.getCalendarByInintData is whatever the two labels hold, either initView's
				// formats or the strings returned by the dialogs.
				str_date1 = tv_date1.getText().toString()
						+ tv_pickertime.getText().toString();
				str_ed = ed_remind.getText().toString().trim();
				cld = Tools.getCalendarByInintData(str_date1);
				// alarmid comes from the chosen moment through Tools.getTimeid; saveData uses it
				// as the key for the local lookup.
				alarmid = Tools.getTimeid(cld.getTimeInMillis()) + "";

				sdf = new SimpleDateFormat("yyyyMMddHHmm");
				Logger.e("TAG1", "---btn_comit-----alarmid---->" + alarmid);
				// Three fields separated by "|": the trimmed text, the chosen moment as
				// yyyyMMddHHmm, and the repeat index, for example "abc|<12 digits>|2".
				PARAMS = str_ed + "|" + sdf.format(cld.getTime()) + "|"
						+ alarmtype;
				if ("attention".equals(flag)) {
					initData();
				} else if ("portfoli".equals(flag)) {
					initData1();
				}
			}
		});
		// Must come after setOnClickListener, which makes a view clickable again; if placed
		// earlier, the button would accept taps while the text is still empty.
		btn_comit.setClickable(false);
		
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		tv_sms=(TextView) findViewById(R.id.tv_sms);
		img_phone_open=(ImageView) findViewById(R.id.img_phone_open);
		// Both flags start at "0", so at start-up this block and the SMS block below always take
		// the 关 branch.
		if ("1".equals(CALLNOTICEFLAG)) {
			callpen = true;
			tv_phone.setText("开");
			img_phone_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_open));
		} else {
			tv_phone.setText("关");
			img_phone_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_close));
			callpen = false;
		}
		img_phone_open.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Each tap flips callpen and keeps CALLNOTICEFLAG, the label and the icon in step
				// with it.
				if (callpen) {
					CALLNOTICEFLAG = "0";
					tv_phone.setText("关");
					img_phone_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_close));
					callpen = false;
				} else {
					CALLNOTICEFLAG = "1";
					tv_phone.setText("开");
					img_phone_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_open));
					callpen = true;
				}
			
			}
		});
		
		img_sms_open=(ImageView) findViewById(R.id.img_sms_open);
		if ("1".equals(SMSNOTICEFLAG)) {
			tv_sms.setText("开");
			img_sms_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_open));
			smsOpen = true;
		} else {
			tv_sms.setText("关");
			img_sms_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_close));
			smsOpen = false;
		}
		img_sms_open.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Mirrors the call toggle: smsOpen, SMSNOTICEFLAG, the label and the icon always
				// change together.
				if (smsOpen) {
					SMSNOTICEFLAG = "0";
					tv_sms.setText("关");
					img_sms_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_close));
					smsOpen = false;
				} else {
					SMSNOTICEFLAG = "1";
					tv_sms.setText("开");
					img_sms_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_open));
					smsOpen = true;
				}
			
			}
		});
		//获取当前系统时间
		Calendar calendar=Calendar.getInstance();
		SimpleDateFormat  sdf=new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat  sdf1=new SimpleDateFormat("HH:mm");
		tv_pickertime = (TextView) findViewById(R.id.tv_pickertime);
		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		
		tv_date1.setText(sdf.format(calendar.getTime()));
		tv_pickertime.setText(sdf1.format(calendar.getTime()));
		// Captured once, here; both dialogs below are seeded with this start-up value, not with
		// values picked later.
		str_date = tv_date1.getText().toString()+tv_pickertime.getText().toString();
			tv_date1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opened with 1 as the last argument; its confirmed string replaces only the
					// date label. The time dialog below passes 2 and replaces only the time label.
					DateTimePickDialogUtil datedialog = new DateTimePickDialogUtil(
							mContext, CustomRemindActivity.this,
							str_date ,1);
					datedialog.setClicklistener(new DateTimePickDialogUtil.ClickListenerInterface() {
						@Override
						public void doConfirm(String dateTimeStr) { // 确定按钮事件
							tv_date1.setText(dateTimeStr);
							datedialog.dismiss();
						}

						@Override
						public void doCancel(String dateTimeStr) { // 取消按钮事件
							datedialog.dismiss();
						}
					});
					datedialog.show();
				}
			});

			tv_pickertime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					

					DateTimePickDialogUtil datedialog1 = new DateTimePickDialogUtil(
							mContext, CustomRemindActivity.this, str_date,2);
					datedialog1.setClicklistener(new DateTimePickDialogUtil.ClickListenerInterface() {
						@Override
						public void doConfirm(String dateTimeStr) { // 确定按钮事件
							tv_pickertime.setText(dateTimeStr);
							datedialog1.dismiss();
						}

						@Override
						public void doCancel(String dateTimeStr) { // 取消按钮事件
							datedialog1.dismiss();
						}
					});
					datedialog1.show();
				}
			});

	}

	/**
	 * Starts AlarmService with the chosen date, hour and minute. The store then updates an existing row for this user and alarmid, or inserts a new
	 * one. An update replaces only the text.
	 */
	private void saveData() {
		Intent intent1 = new Intent(mContext, AlarmService.class);
		intent1.putExtra("type", 1);
		intent1.putExtra("hour", cld.get(Calendar.HOUR_OF_DAY));
		intent1.putExtra("min", cld.get(Calendar.MINUTE));
		// "date" carries the full moment in milliseconds, alongside the separate hour and minute.
		intent1.putExtra("date", cld.getTimeInMillis());
		intent1.putExtra("alarmType", alarmtype);
		startService(intent1);
		// Looks up the row by user id and alarmid to decide between update and insert.
		boolean bb = ALService.getInstance(mContext).getIshas(Common.USERID,
				alarmid);
		Logger.e("TAG1", "---btn_comit-----bb---->" + bb);
		if (bb) {
			ALService.getInstance(mContext).update(Common.USERID, alarmid,
					str_ed);
		} else {
			// A new row also stores alarmtype and the joined date-time string str_date1.
			ALService.getInstance(mContext).save(Common.USERID, alarmtype,
					str_ed, alarmid, str_date1);

		}
	}

	/**
	 * Portfolio variant: sends GROUPID and PARENTCLASSID with the flags and PARAMS. On success it
	 * saves and closes without a message; on a rejected code it only stores RETMSG and shows
	 * nothing.
	 */
	private void initData1() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.addPortfoliAlarm(
				mContext, Common.USERID, GROUPID,
				PARENTCLASSID, SUBCLASSID, SMSNOTICEFLAG, CALLNOTICEFLAG, PARAMS);
		request.request_https(mContext, params,
				new RequestResultCallBack() {
					@Override
					public void onSucess(String json) {
						pb.dismiss();
						Logger.e("TAG", "----addPortfoliAlarm------->" + json);
						ResultEntity resultE = gson.fromJson(json,
								ResultEntity.class);
						// Only this code counts as success; saveData runs before finish, so the
						// alarm is started and the local row written before the screen closes.
						if ("00000".equals(resultE.getRETCODE())) {
							
							saveData();
							finish();
						}else {
							RETMSG = resultE.getRETMSG();
						}
					}

					@Override
					public void onFailure(int code, String errorMsg) {
						// On failure only the progress dialog is dismissed; the screen stays open
						// and submit can be pressed again.
						pb.dismiss();
					}
				});
	}

	/**
	 * Attention variant: sends the investment, market and type ids. Unlike initData1, it shows a
	 * toast both on success and with the server's RETMSG on rejection.
	 */
	private void initData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.addAttentionAlarm(
				mContext, Common.USERID, INVESTID, MARKETID,
				INVESTTYPE, PARENTCLASSID, SUBCLASSID, SMSNOTICEFLAG,
				CALLNOTICEFLAG, PARAMS);

		request.request_https(mContext, params,
				new RequestResultCallBack() {
					@Override
					public void onSucess(String json) {
						pb.dismiss();
						ResultEntity resultE = gson.fromJson(json,
								ResultEntity.class);
						Logger.e("TAG1", "---addAttentionAlarm------json--->" + json);
						if ("00000".equals(resultE.getRETCODE())) {
							
							saveData();
							Toast.makeText(mContext,
									"添加提醒成功",
									Toast.LENGTH_SHORT).show();
							finish();

						} else {
							RETMSG = resultE.getRETMSG();
							Toast.makeText(mContext, RETMSG,
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int code, String errorMsg) {
						// As in initData1, a failed request only dismisses the progress dialog and
						// leaves the form as it was.
						pb.dismiss();
					}
				});
	}
}
