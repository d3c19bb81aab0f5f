/*
 * Checks that account and password are non-empty and sends them through Params_User.login and
 * HttpRequest.request_https, with a progress bar that both callbacks dismiss first. On return code
 * "00000" the reply fills the static user fields in Common, saves USERID to preferences and calls
 * Savessmm. It then registers the IM client user and starts a forced IM login, opens MainActivity
 * and finishes. Any other code shows the server's RETMSG. A network failure shows a one-button
 * prompt and leaves the user on this screen.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.entity.LoginEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 登录。账号（邮箱或手机号）和密码走 10102 登录接口；成功后保存 USERID，
 * 建立手势密码记录，登录 IM，进入 MainActivity。
 * 可带 extra "EMAIL"（RegisterEmailActivity）预填账号。
 */
public class LoginActivity extends BaseActivity {

	private EditText ed_account;
	private EditText ed_password;
	private Button btn_login;
	private TextView tv_register;
	private TextView tv_forget;
	private HttpRequest request;
	private MProgressBar pb;
	private Context mContext;
	/**
	 * One parser shared by every instance, since Gson can be reused across calls.
	 */
	private static Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("登录");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		higLeftImg();
		initView();
	}

	private void initView() {
		ed_account = (EditText) findViewById(R.id.ed_account);
		ed_password = (EditText) findViewById(R.id.ed_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_forget = (TextView) findViewById(R.id.tv_forget);

		// When an account is passed in, it is prefilled and the cursor is put after its last
		// character; for a 12-character address, setSelection(12).
		String email = getIntent().getStringExtra("EMAIL");
		if (email != null) {
			ed_account.setText(email);
			ed_account.setSelection(email.length());
		}

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so input of only spaces counts as empty, and leading or
				// trailing spaces in the password never reach the server.
				String account = ed_account.getText().toString().trim();
				String pwd = ed_password.getText().toString().trim();
				if ("".equals(account)) {
					Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
				} else if ("".equals(pwd)) {
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					login(account, pwd);
				}
			}
		});

		// 注册
		tv_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, RegisterActivity.class));
			}
		});

		// 忘记密码
		tv_forget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, GetPasswordActivity.class));
			}
		});
	}

	/**
	 * 登录接口
	 * 
	 * @param account
	 *            邮箱或手机号
	 * @param pwd
	 *            密码
	 */
	private void login(String account, String pwd) {
		// A new progress bar is made on every login call and replaces the field, so each callback
		// dismisses the one shown for its own request.
		pb = new MProgressBar(mContext);
		pb.show();

		RequestParams params = Params_User.login(mContext, account, pwd);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "-----login--->" + json);
				LoginEntity loginE = gson.fromJson(json, LoginEntity.class);
				// Comparing from the constant side means a null RETCODE is treated as a failure
				// and not as an exception.
				if ("00000".equals(loginE.getRETCODE())) {
					Common.USERID = loginE.getUSERID();
					Common.NICKNAME = loginE.getNICKNAME();
					Common.SIGNATURE = loginE.getSIGNATURE();
					Common.HEADURL = loginE.getHEADURL();
					Common.EMAIL = loginE.getEMAIL();
					Common.PHONENO = loginE.getPHONENO();
					// PHONE and PHONENO both take the same PHONENO value from the reply.
					Common.PHONE = loginE.getPHONENO();
					Common.ALARMSETNUMS = loginE.getALARMSETNUMS();
					// Runs on every successful login, so this local record is written again with
					// "0" values each time.
					new Database(mContext).Savessmm("0", "0", "0");
					// Saved to preferences so the user id outlives this process; Common.USERID
					// only lives in memory.
					Tools.setPreString(mContext, "USERID", Common.USERID);

					// 登录 IM，同 StartActivity
					ClientUser clientUser = new ClientUser(Common.USERID);
					clientUser.setAppKey("YOUR_APP_KEY");
					clientUser.setAppToken("YOUR_APP_TOKEN");

					clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
					// The client user is handed to CCPAppManager before SDKCoreHelper.init is
					// called.
					CCPAppManager.setClientUser(clientUser);
					SDKCoreHelper.init(mContext, ECInitParams.LoginMode.FORCE_LOGIN);

					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					// Finishing here means Back from MainActivity does not return to the login
					// form.
					finish();
				} else {
					Toast.makeText(mContext, loginE.getRETMSG(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				// Both button handlers are empty, so the dialog only informs and the user can
				// simply tap login again.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {

					@Override
					public void btn_other() {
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
