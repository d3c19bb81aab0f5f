/*
 * Acts as the launch screen: it stores the app version and the saved user id in the static Common
 * fields, then starts two HTTPS requests, one for new alarms and one for the version check. A
 * logged-in user also gets the messaging SDK client set up with forced login. The version check's
 * reply decides what happens next. Flag "0" runs initData, which after 800 ms lets the handler
 * pick Login, the gesture screen or MainActivity. Flag "1" asks first, and flag "2" only shows the
 * download dialog. If the alarm request fails, a network dialog offers the same routing.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.db.MessageService;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.CheckVersionEntity;
import com.dalmero.entity.MessageAlarmEntity;
import com.dalmero.gesture.GestureyzActivity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.MProgressDialog;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.List;

/**
 * 
 * 类描述：欢迎页面
 * 
 */
public class StartActivity extends BaseActivity {
	private HttpRequest request;
	private Context mContext;
	private static Gson gson = new Gson();
	private MProgressBar pb;
	private String RETMSG;
	private List<AlarmsEntity> lista;
	private Prompt_dialog pdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_start);
		super.onCreate(savedInstanceState);
		mContext = this;
		higHead_rl();
		setBgHead_rl(R.color.white);

		// USERID must be set here, before getMessageData and the handler read it; an empty string
		// means no saved login.
		Common.APPVERID = Tools.getVersion(mContext);
		Common.USERID = Tools.getPreString(mContext, "USERID");
		// Both requests are asynchronous, so onCreate returns at once and navigation waits for a
		// reply.
		getMessageData();
		checkVersion();

		Logger.e("STAR",
				"-------STAR---StartActivity------->"
						+ !Common.USERID.isEmpty());
		// The messaging client is configured and force-logged-in only when a stored user id
		// exists; otherwise the handler will send the user to LoginActivity.
		if (!Common.USERID.isEmpty()) {

			Logger.e("STAR",
					"----------StartActivity------->"
							+ (Common.USERID.isEmpty() ? false : true));

			ClientUser clientUser = new ClientUser(Common.USERID);
			clientUser.setAppKey("YOUR_APP_KEY");
			clientUser.setAppToken("YOUR_APP_TOKEN");

			clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
			CCPAppManager.setClientUser(clientUser);
			SDKCoreHelper.init(mContext, ECInitParams.LoginMode.FORCE_LOGIN);
		}

	}

	/**
	 * The sleep runs on a background thread and only then posts what=0, so the routing in the
	 * handler runs on the main thread; an interrupt skips navigation entirely.
	 */
	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(800);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Routing: an empty USERID goes to LoginActivity. Otherwise, when the value read
			// through db.getSsmm().getIsssmm() equals "1", it goes to GestureyzActivity with type
			// 3, else to MainActivity.
			if (msg.what == 0) {
				if (!"".equals(Common.USERID)) {
					Database db = new Database(mContext);
					if ("1".equals(db.getSsmm().getIsssmm())) {
						Intent intent = new Intent(mContext,
								GestureyzActivity.class);
						intent.putExtra("type", 3);
						startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, MainActivity.class);
						startActivity(intent);
					}
					// finish() removes this screen from the back stack, so Back from the next
					// screen does not return here.
					finish();
				} else {
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
					finish();
				}

			}
		}
	};

	/**
	 * Set from the version-check reply and read later when the user taps update, so it must be a
	 * field rather than a local.
	 */
	private String apkUrl = "";

	private void checkVersion() {
		RequestParams params = Params_common.checkVersion(mContext);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--checkVersion---json--" + json);
				CheckVersionEntity checkVersionE = gson.fromJson(json, CheckVersionEntity.class);
				// Only code "00000" is handled; any other code, or onFailure, leaves the user on
				// this screen with no navigation.
				if ("00000".equals(checkVersionE.getRETCODE())) {
					String NEWVERFLAG = checkVersionE.getNEWVERFLAG();// 0 1 2
					String des = checkVersionE.getAPPVERDES();
					apkUrl = checkVersionE.getAPPDOWNLOADURL();
					// Optional update: the cancel button continues through initData, while the
					// update button opens the download dialog with apkUrl.
					if ("1".equals(NEWVERFLAG)) {// 可选升级
						pdialog = new Prompt_dialog(2, StartActivity.this, des,
								"取消", "更新") {

							@Override
							public void btn_other() {
								Logger.e("TAG",
										"--checkVersion---json-btn_other-");
								initData();
							}

							@Override
							public void btn_ok() {
								new MProgressDialog(mContext, apkUrl, "")
										.show();
								Logger.e("TAG", "--checkVersion---json-btn_ok-");
							}
						};
						pdialog.show();
						// Not cancelable, so the user must press one of the two buttons to leave
						// the dialog.
						pdialog.setCancelable(false);
					} else if ("2".equals(NEWVERFLAG)) {// 强制升级
						new MProgressDialog(mContext, apkUrl, "").show();

					} else if ("0".equals(NEWVERFLAG)) {// 不升级
						initData();
					}
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
			}
		});

	}

	/**
	 * Fetches new alarms for Common.USERID with an empty second argument. Each alarm is saved
	 * through MessageService with "0" and the user id.
	 */
	private void getMessageData() {
		Logger.e("TAG", "--MainActivity-getMessageData--->");
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getNewAlarm(mContext,
				Common.USERID, "");
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--MainActivity-getNewAlarm--json->" + json);
				MessageAlarmEntity messageAlarmE = gson.fromJson(json,
						MessageAlarmEntity.class);
				if ("00000".equals(messageAlarmE.getRETCODE())) {
					lista = messageAlarmE.getALARMS();
					if (lista != null && lista.size() > 0) {
						for (int i = 0; i < lista.size(); i++) {
							MessageService.getInstance(mContext).save(
									lista.get(i), "0", Common.USERID);
							// MainActivity.instance is a static reference that is null until
							// MainActivity exists; when set, its counter is refreshed once per
							// saved alarm.
							if (null != MainActivity.instance)
								MainActivity.instance.setTvNum();
						}
					}

				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// On network failure, the dialog's other button also calls initData, so routing
				// can start from this path as well as from the version check.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {
					@Override
					public void btn_other() {
						initData();
					}

					@Override
					public void btn_ok() {
					}
				};

				dialog.show();
			}
		});
	}

}
