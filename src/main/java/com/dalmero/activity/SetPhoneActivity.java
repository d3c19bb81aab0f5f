/*
 * Lets the user change the account phone number after proving it with an SMS code. Tapping the
 * time label asks SMSSDK to send a code and starts a Timer that counts time_no down once per
 * second, posting messages to mhandler so the label changes on the main thread. Tapping save
 * submits the typed code, and the SDK reports both kinds of result through the EventHandler, which
 * forwards them to mhandler as message 3. Only a successful submit calls setPhone, which sends the
 * number to the server and, on the success code, stores it in Common.PHONENO and closes the
 * screen.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;
import cn.smssdk.utils.SMSLog;

import com.google.gson.Gson;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;
import com.mob.tools.utils.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 设置手机号
 */
@SuppressLint("HandlerLeak")
public class SetPhoneActivity extends BaseActivity {
	private Context mContext;
	private EditText ed_phone;
	private EditText ed_code;
	private TextView tv_time;
	private Button btn_save;
	private MProgressBar pb;
	private HttpRequest request;
	private static Gson gson = new Gson();
	private String inputPhone;
	/**
	 * Countdown length in seconds; time_no equal to this together with a null task is the idle
	 * state that allows a new code request.
	 */
	private final int timeMax=60;
	private int time_no=timeMax;
	/**
	 * Non-null from the tap that starts a countdown until message 2 clears it on the main thread.
	 */
	private TimerTask task;
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(com.invest.dalmero.R.layout.activity_setphone);
		super.onCreate(savedInstanceState);
		mContext=this;
		setTitle("手机号");
		setBgHead_rl(com.invest.dalmero.R.color.blue1);
		higRightTv();
		// The SDK is initialised before initView registers the event handler with it.
		SMSSDK.initSDK(this, Common.APPKEY, Common.APPSECRET,true);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Removes the callback registered in initView so results arriving after the screen closes
		// no longer reach mhandler.
		SMSSDK.unregisterEventHandler(handler);
		super.onDestroy();
	}
	private void initView() {
		ed_phone=(EditText) findViewById(com.invest.dalmero.R.id.ed_phone);
		ed_code=(EditText) findViewById(com.invest.dalmero.R.id.ed_code);
		ed_phone.setText(Common.PHONENO);
		btn_save=(Button) findViewById(com.invest.dalmero.R.id.btn_save);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 提交验证码
				inputPhone=ed_phone.getText().toString().trim();
				 String input=ed_code.getText().toString().trim();
				  SMSSDK.submitVerificationCode("86", inputPhone, input);

			}
		});
		tv_time =(TextView) findViewById(com.invest.dalmero.R.id.tv_time);
		tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps are ignored while a countdown runs, so at most one code request and one
				// timer are active at a time.
				if (time_no==timeMax && task == null) {
					SMSSDK.getVerificationCode("86", ed_phone.getText().toString().trim());
					// 开启定时
					task = new TimerTask() {
						@Override
						public void run() {
							// Runs on the Timer thread, so label changes are posted to mhandler
							// instead. Example: the first tick at 100 ms gives 59 and the label
							// (59秒); the sixtieth tick, about 59.1 s after the tap, reaches 0,
							// cancels the timer and posts the reset.
							time_no--;
							if (time_no==0) {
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
					// 定义定时器
					timer = new Timer();
					timer.schedule(task, 100, 1000);
				}

			}
		});
		SMSSDK.registerEventHandler(handler);
	}
	/**
	 * Called by the SDK for both get-code and submit-code results; packing event, result and data
	 * into message 3 moves all handling, toasts included, into mhandler.
	 */
	EventHandler handler = new EventHandler() {
		@Override
		public void afterEvent(int event, int result, Object data) {
			Message msg = Message.obtain();
			msg.obj = data;
			msg.what = 3;
			msg.arg1 = event;
			msg.arg2 = result;
			mhandler.sendMessage(msg);
		}
	};
	private String retMsg;

	/**
	 * Built with the no-argument constructor while the activity is constructed, so it handles
	 * messages on the main looper: 1 shows the seconds left, 2 resets the countdown, 3 handles SDK
	 * results.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				settimer(time_no, true);
				break;
			case 2:
				// Restores the idle state that the time label's click listener checks, so a new
				// code can be requested.
				time_no=timeMax;
				task = null;
				settimer(0, false);
				break;
			case 3:
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				Logger.e("TAG1", "-----EventHandler------result---->" + result);
				Logger.e("TAG1", "-----EventHandler------event---->" + event);
				// result 为 -1 表示成功；event 2 为获取验证码，3 为提交验证码
				if (result == -1) {
					Logger.e("TAG1", "-----EventHandler------SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE---->3");
					if (event == 2) {
						// For a successful get-code event the SDK data is read as a Boolean; the
						// toast text is an SDK string resource looked up by name.
						boolean smart = (Boolean) data;
						if (smart) {
							// 通过智能验证
							int str_resId = R.getStringRes(SetPhoneActivity.this, "smssdk_smart_verify_already");
							Toast.makeText(SetPhoneActivity.this, str_resId, Toast.LENGTH_SHORT).show();
						}
						Logger.e("TAG1", "-----EventHandler------smart---->" + smart);
					} else if (event == 3) {
						//验证成功后设置phone
						setPhone(inputPhone);
					}
				} else {
					// A user interruption of the get-code request is dropped without any message.
					if (event == 2
							&& data != null&& data instanceof UserInterruptException) {
						break;
					}
					// Expects the error message to be JSON text; a non-empty detail field is shown
					// and the break skips the generic toast. Any exception here, such as text that
					// is not JSON, is logged and falls through to that toast.
					try {
						((Throwable) data).printStackTrace();
						Throwable throwable = (Throwable) data;
						String des = new JSONObject(throwable.getMessage()).optString("detail");
						Logger.e("TAG1", "-----EventHandler------des---->" + des);
						if (!TextUtils.isEmpty(des)) {
							Toast.makeText(SetPhoneActivity.this, des, Toast.LENGTH_SHORT).show();
							break;
						}
					} catch (Exception e) {
						SMSLog.getInstance().w(e);
					}

					// Generic fallback; nothing is shown if the looked-up resource id is not
					// positive.
					int resId = R.getStringRes(SetPhoneActivity.this, "smssdk_network_error");
					if (resId > 0) {
						Logger.e("TAG1", "-----EventHandler------resId---->" + resId);
						Toast.makeText(SetPhoneActivity.this, resId, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
			
		}
	};

	/**
	 * Uses the count passed in rather than the field; tab true shows the seconds left, false the
	 * retry text.
	 */
	public void settimer(int time_no, boolean tab) {
		if (tab) {
			tv_time.setText("(" + time_no + "秒)");
		} else {
			tv_time.setText("重新获取");
		}
	}
	/**
	 * 设置手机号
	 * @param phone
	 */
	private void setPhone(final String phone) {
		pb = new MProgressBar(mContext);
		pb.show();
		// Sends the verified number for the user in Common.USERID; a new progress bar and
		// HttpRequest are made on each call.
		RequestParams params = Params_User.setPhone(mContext, Common.USERID,phone);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				Logger.e("TAG", "-----setPhone--->" + json);
				// Only 00000 counts as success: the stored phone is updated and the screen
				// finishes; any other code shows the server's RETMSG.
				if ("00000".equals(resultE.getRETCODE())) {
					Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
					Common.PHONENO =inputPhone;
					finish();
				}else {
					Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// A transport failure only hides the progress bar; the number is not stored and
				// the screen stays open.
				pb.dismiss();
			}
		});
	}
	
}
