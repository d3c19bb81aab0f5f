/*
 * Registers a new user by phone number. One TextWatcher on all four fields enables the save
 * button, the timer label requests an SMS code, and save submits phone, password, code and the
 * code's server-issued number. getsmscode stores that number in sscodenum and starts a 60-second
 * countdown on a java.util.Timer. The timer's task posts messages to mhandler, which updates
 * tv_time on the main thread. time_no, task and timer are shared between the timer thread and the
 * handler, and newregister runs only once both password fields match.
 */
package com.dalmero.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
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
import com.dalmero.common.Params_User;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.entity.NewRegisterEntity;
import com.dalmero.entity.SmsCodeEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {

	private Button btn_save;
	private EditText ed_code;
	private EditText ed_phone;
	private EditText ed_pwd;
	private EditText ed_pwd2;
	private HttpRequest request;
	private MProgressBar pb;
	private Context mContext;
	private static Gson gson = new Gson();
	private static final String TAG = "RegisterActivity";
	private ImageView img_eye;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_registerphone);
		super.onCreate(arg0);
		mContext = this;
		setBgHead_rl(R.color.blue1);
		setTitle("注册");
		higRightTv();
		initView();
	}

	/**
	 * 新注册接口
	 * 
	 * @param phone
	 *            电话号
	 * @param pwd
	 *            密码
	 * @param num
	 *            验证码编号
	 * @param code
	 *            验证码
	 */
	private void newregister(String phone, String pwd, String num, String code) {
		// A new progress dialog is created for each call, and both callbacks dismiss it, so it
		// stays up until the request ends.
		pb = new MProgressBar(mContext);
		pb.show();

		Log.e(TAG, "newregister1: " + phone);
		Log.e(TAG, "newregister3: " + num);

		// num is the number from the last successful getsmscode, or the initial empty value of
		// sscodenum if no code was requested yet.
		RequestParams params = Params_User.newRegister(mContext, phone, pwd, num, code);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "-----newregister--->" + json);
				NewRegisterEntity resultE = gson.fromJson(json, NewRegisterEntity.class);
				// Only RETCODE "00000" counts as success; any other code shows the server's RETMSG
				// as a short toast (duration 0 is Toast.LENGTH_SHORT).
				if ("00000".equals(resultE.getRETCODE())) {
					Common.USERID = resultE.getUSERID();
					new Database(mContext).Savessmm("0", "0", "0");
					// USERID is kept both in the static Common field and through
					// Tools.setPreString under the key "USERID" before MainActivity opens.
					Tools.setPreString(mContext, "USERID", Common.USERID);
					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(mContext, resultE.getRETMSG(), 0).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// A failure only closes the progress dialog; no message is shown.
				pb.dismiss();
			}
		});
	}

	private final int TIMEMO = 60;// 60秒的倒计时
	/**
	 * Seconds left; decremented on the timer thread and reset to TIMEMO by mhandler when it
	 * reaches 0.
	 */
	private int time_no = TIMEMO;
	/**
	 * Stays non-null while a countdown runs; together with time_no == TIMEMO it stops a second
	 * countdown from starting.
	 */
	private TimerTask task = null;
	private Timer timer = null;
	private TextView tv_time;
	/**
	 * True while the password is shown as plain text.
	 */
	private boolean isE = false;

	/**
	 * 验证码接口，并设置倒计时
	 * 
	 * @param phone
	 *            要接收短信的电话号码
	 */
	private void getsmscode(String phone) {

		RequestParams params = Params_User.getSmsCode(mContext, phone);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-----getsmscode--->" + json);
				SmsCodeEntity resultE = gson.fromJson(json, SmsCodeEntity.class);
				if ("00000".equals(resultE.getRETCODE())) {
					// The returned IDENTCODENO is what newregister later sends as the code number.
					sscodenum = resultE.getIDENTCODENO();
					Toast.makeText(mContext, "验证码已经发送，请注意查收", 0).show();
					// A repeat success during a countdown reuses the running timer: time_no is
					// below 60 and task is set, so no second TimerTask is scheduled.
					if (time_no == TIMEMO && task == null) {
						task = new TimerTask() {

							@Override
							public void run() {
								// Runs on the Timer thread, so view updates go through mhandler.
								// Trace: the first run at 100 ms turns 60 into 59 and sends
								// message 1; the 60th run, about 59 s later, reaches 0, cancels
								// task and timer, and sends message 2.
								time_no--;
								if (time_no == 0) {
									if (task != null) {
										task.cancel();
									}
									if (timer != null) {
										timer.cancel();
									}
									mhandler.sendEmptyMessage(2);
								} else {
									mhandler.sendEmptyMessage(1);
								}
							}
						};
						// A new Timer is made per countdown, since a cancelled java.util.Timer
						// cannot schedule tasks again.
						timer = new Timer();
						timer.schedule(task, 100, 1000);
					}
				} else {
					Toast.makeText(mContext, resultE.getRETMSG(), 0).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
			}
		});
	}

	/**
	 * tab true shows the remaining seconds, e.g. "(42秒)", and blocks taps; false restores the
	 * request-again label and makes the label tappable again.
	 */
	public void settimer(int time_no, boolean tab) {
		if (tab) {
			tv_time.setText("(" + time_no + "秒)");
			tv_time.setClickable(false);
		} else {
			tv_time.setText("重新获取");
			tv_time.setClickable(true);
		}
	}

	/**
	 * Built with the default constructor while the activity is created on the main thread, so it
	 * binds to the main looper and handleMessage may touch views.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				settimer(time_no, true);
				// 倒计时没有结束，显示剩余秒数
				break;
			case 2:
				// This reset runs on the main thread, so the next successful request passes the
				// time_no == TIMEMO check and starts a fresh countdown.
				time_no = TIMEMO;
				task = null;
				settimer(0, false);
				break;
			}

		};
	};
	/**
	 * Server number of the last code sent; it holds its initial empty value until getsmscode
	 * succeeds.
	 */
	private String sscodenum = "";

	private void initView() {
		btn_save = (Button) findViewById(R.id.btn_save);
		ed_code = (EditText) findViewById(R.id.ed_code);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_pwd = (EditText) findViewById(R.id.ed_pwd);
		ed_pwd2 = (EditText) findViewById(R.id.ed_pwd2);

		// The same watcher is attached to all four fields, so an edit in any of them re-checks
		// every field.
		ed_code.addTextChangedListener(tw);
		ed_phone.addTextChangedListener(tw);
		ed_pwd.addTextChangedListener(tw);
		ed_pwd2.addTextChangedListener(tw);

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sphone = ed_phone.getText().toString().trim();
				String scode = ed_code.getText().toString().trim();
				String spwd = ed_pwd.getText().toString().trim();
				// Both passwords are compared after trimming, and the trimmed first value is what
				// gets sent.
				if (ed_pwd.getText().toString().trim().equals(ed_pwd2.getText().toString().trim())) {
					// 如果两次输入的密码一致
					newregister(sphone, spwd, sscodenum, scode);
				} else {
					Toast.makeText(mContext, "两次输入的密码不一致", 0).show();
				}
			}
		});

		img_eye = (ImageView) findViewById(R.id.img_eye);
		img_eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isE) {
					// Resetting the selection to the text length keeps the caret at the end after
					// the input type changes.
					ed_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					ed_pwd.setSelection(ed_pwd.getText().length());
					img_eye.setImageResource(R.drawable.ico_eyeo);
					isE = true;
				} else {
					ed_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					ed_pwd.setSelection(ed_pwd.getText().length());
					img_eye.setImageResource(R.drawable.ico_eyec);
					isE = false;
				}
			}
		});

		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String sphone = ed_phone.getText().toString().trim();
				// Only emptiness is checked here; the 11-character rule applies to the save
				// button, not to code requests.
				if (!"".equals(sphone)) {
					getsmscode(sphone);
				} else {
					Toast.makeText(mContext, "请输入手机号", 0).show();
				}
			}
		});
	}

	private TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		// View.setBackground exists only from API 16, hence the annotation.
		@TargetApi(16)
		@Override
		public void afterTextChanged(Editable s) {
			String scode = ed_code.getText().toString().trim();
			String sphone = ed_phone.getText().toString().trim();
			String spwd = ed_pwd.getText().toString().trim();
			String spwd2 = ed_pwd2.getText().toString().trim();
			Log.e(TAG, "afterTextChanged: " + sphone);
			// Save is enabled only when all four fields are non-empty after trimming and the phone
			// has exactly 11 characters; a 10-digit number, for example, keeps the gray,
			// unclickable button.
			if ("".equals(scode) || "".equals(sphone) || sphone.length() != 11 || "".equals(spwd) || "".equals(spwd2)) {
				btn_save.setBackground(getResources().getDrawable(R.drawable.btn_gray));
				btn_save.setClickable(false);
			} else {
				btn_save.setBackground(getResources().getDrawable(R.drawable.btn_blue1));
				btn_save.setClickable(true);
			}
		}
	};
}
