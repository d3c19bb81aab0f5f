/*
 * Lets a user reset the payment password. They request a verification code for an entered phone
 * number, then submit the code they typed for checking. Tapping the code label calls getsmscode,
 * which stores the server's code number in sscodenum and starts a one-second countdown on a Timer.
 * Timer ticks reach the UI only through mhandler, which rewrites the label via settimer.
 * Submitting calls checkCode, which sends sscodenum with the typed code and, if accepted, opens
 * SetPayPassword with both and closes this screen.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.SmsCodeEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回交易密码--找回交易密码
 */
public class Find_Pay_Psd extends BaseActivity {
	@BindView(R.id.et_phone_email)
	EditText et_phone_email;
	@BindView(R.id.et_code) EditText et_code;
	@BindView(R.id.tv_get_code) TextView tv_get_code;
	@BindView(R.id.btn_to_submit) Button btn_to_submit;
	private static Gson gson = new Gson();
	private HttpRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_login_psd);
		// Binding has to follow setContentView, because the annotated fields are looked up in the
		// layout it inflates.
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("找回支付密码");
		higRightTv();
		setBgHead_rl(R.color.blue1);
		initView();
	}
	
	private void initView() {
		tv_get_code.setOnClickListener(this);
		btn_to_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_get_code:
			String phone_email = et_phone_email.getText().toString().trim();
			// Input is trimmed first, so a field holding only spaces counts as empty and no
			// request is sent. Tapping again during a countdown still sends a request and replaces
			// sscodenum, though no second timer starts.
			if(!"".equals(phone_email)){
				getsmscode(phone_email);
			}else{
				Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_to_submit:
			if(TextUtils.isEmpty(et_code.getText().toString().trim())){
				Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
			}else{
				checkCode();
			}
			
			break;
		default:
			break;
		}
	}
	
	private void checkCode() {
        Log.e("TAG", "用户ID: " + Common.USERID);
        Log.e("TAG", "验证码编号: " + sscodenum);
		// sscodenum stays "" until a code request has succeeded, so submitting before that sends
		// an empty code number.
		RequestParams params = Params_User.checkPayCode(mContext,sscodenum,et_code.getText().toString().trim(),Common.USERID);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {
			
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-----checkCode--->"+ json);
				SmsCodeEntity resultE = gson.fromJson(json,SmsCodeEntity.class);
				// Only a RETCODE of "00000" takes the success path; any other value shows the
				// server's RETMSG and keeps the user on this screen.
				if("00000".equals(resultE.getRETCODE())){
					Toast.makeText(mContext, "验证码验证成功",Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(Find_Pay_Psd.this,SetPayPassword.class);
					intent.putExtra("hasOld_PayPsw", false);
					intent.putExtra("is_find_payPsw", true);
					intent.putExtra("old_pay_psw", "");
					// The code number and typed code are passed on to SetPayPassword; finish()
					// then removes this screen from the back stack.
					intent.putExtra("IDENTCODENO", sscodenum);
					intent.putExtra("IDENTCODE", et_code.getText().toString().trim());
					startActivity(intent);
					finish();
				}else{
					Toast.makeText(mContext, resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int code, String errorMsg) {
				Toast.makeText(mContext, "服务器异常，请稍后重试",Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void getsmscode(String phone) {
		RequestParams params = Params_User.getPayPswCode(mContext,Common.USERID,phone);
		request = new HttpRequest();
		request.request_https(mContext, params,new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-----getsmscode--->" + json);
				SmsCodeEntity resultE = gson.fromJson(json, SmsCodeEntity.class);
				if ("00000".equals(resultE.getRETCODE())) {
					// Kept for checkCode, which sends it back together with the code the user
					// types.
					sscodenum = resultE.getIDENTCODENO();
					Toast.makeText(mContext, "验证码已经发送，请注意查收",Toast.LENGTH_SHORT).show();
					// A new timer starts only while no countdown runs (time_no back at TIMEMO and task
					// null), so only one timer ever ticks at a time.
					if(time_no == TIMEMO && task == null){
						task = new TimerTask() {
							@Override
							public void run() {
								// run executes on the Timer's own thread, so it never touches
								// views and posts what 1 or 2 to mhandler instead. Starting at 60,
								// the first tick after 100 ms leaves 59 and shows "(59秒)". The
								// sixtieth tick, about 59.1 s in, reaches 0, cancels both the task
								// and the timer, and posts 2.
								time_no--;

								if (time_no == 0) {
									if (task != null)
										task.cancel();
									if (timer != null)
										timer.cancel();
								    mhandler.sendEmptyMessage(2);
								} else
									mhandler.sendEmptyMessage(1);

							}
						};
						timer = new Timer();
						timer.schedule(task, 100, 1000);
					}
				} else {
					Toast.makeText(mContext, resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(int code, String errorMsg) {
				
			}
		});
		
		
	}
	
	private final int TIMEMO = 60;
	private int time_no = TIMEMO;
	private TimerTask task = null;
	private Timer timer = null;
	/**
	 * Created with the no-argument constructor while the activity is constructed, so it runs on
	 * the main thread's looper and may update tv_get_code.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				settimer(time_no, true);
				break;
			case 2:
				// Resetting to TIMEMO and clearing task is what lets the check in getsmscode
				// start the next countdown.
				time_no = TIMEMO;
				task = null;
				settimer(0, false);
				break;
			}
		}
	};
	private String sscodenum  = "";
	/**
	 * 设置时间
	 * @param time 间隔时间
	 * @param settimercond 启动倒计时（false--重新获取
	 */
	public void settimer(int time,boolean settimercond) {
		// True shows the seconds left in parentheses; false restores the label that invites a new
		// request.
		if (settimercond)
			tv_get_code.setText("(" + time + "秒)");
		else {
			tv_get_code.setText("重新获取");
		}
	}
}
