/*
 * Collects an email address and submits it for the user held in Common.USERID. A TextWatcher
 * enables the save button only while the text matches an address pattern. A tap stores the trimmed
 * text in strn and calls registerEmail. On RETCODE "00000" it opens LoginActivity with the
 * response FLAG under "lfag" and the email under "EMAIL"; otherwise it toasts the server message.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

public class RegisterEmailActivity extends BaseActivity {

	/**
	 * Static handle to the most recently created instance, set in onCreate, for use from outside
	 * this class.
	 */
	public static RegisterEmailActivity instance;

	private EditText ed_email;
	private Button btn_save;
	private MProgressBar pb;
	private HttpRequest request;
	private static Gson gson = new Gson();
	private Context mContext;
	/**
	 * The email is captured at tap time so the success callback can forward it to LoginActivity.
	 */
	private String strn;
	private String RETMSG;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_register);
		super.onCreate(arg0);
		instance = this;
		mContext = this;
		setTitle("进入探牛");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		higLeftImg();
		ed_email = (EditText)this.findViewById(R.id.ed_email);
		ed_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		btn_save = (Button) this.findViewById(R.id.btn_save);

		ed_email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.toString().matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+")) {
					btn_save.setBackgroundColor(getResources().getColor(R.color.blue1));
					btn_save.setClickable(true);
				} else {
					btn_save.setBackgroundColor(getResources().getColor(R.color.light_gray));
					btn_save.setClickable(false);
				}
			}
		});
		
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strn = ed_email.getText().toString().trim();
				registerEmail(strn);
			}
		});
		// Called after setOnClickListener, which makes the view clickable, so the button starts
		// disabled until the watcher sees a matching address.
		btn_save.setClickable(false);

	}

	/**
	 * 注册邮箱接口
	 */
	private void registerEmail(String EMAIL) {
		pb = new MProgressBar(mContext);
		pb.show();

		RequestParams params = Params_User.registerEmail(mContext, Common.USERID, EMAIL);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				Logger.e("TAG", "-----registerEmail--->" + json);
				if ("00000".equals(resultE.getRETCODE())) {
					Intent intent=new Intent(mContext,LoginActivity.class);
					intent.putExtra("lfag", resultE.getFLAG());
					intent.putExtra("EMAIL", strn);
					startActivity(intent);
					
				} else {
					Toast.makeText(mContext, resultE.getRETMSG(), 0).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// On failure the progress dialog closes and no message is shown.
				pb.dismiss();
			}
		});
	}

}
