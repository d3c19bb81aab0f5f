/*
 * Lets the user edit the stored email. The field starts from Common.EMAIL, and the save button
 * sends the typed text with Common.USERID. A success reply writes that text back to Common.EMAIL
 * and closes the screen; any other code shows the server's message and keeps the screen open.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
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

public class SetEmailActivity extends BaseActivity {
	
	private Context mContext;
	
	private Button btn_save;
	private EditText ed_email;
	
	private HttpRequest request;
	private MProgressBar pd;
	
	private static Gson gson = new Gson();
	/**
	 * strn holds the text from the latest save click; the success callback reads it back, so that
	 * text is what ends up in Common.EMAIL.
	 */
	private String strn, RETMSG;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setemail);
		super.onCreate(savedInstanceState);
		mContext = this;
		
		this.setTitle("邮箱地址");
		this.setBgHead_rl(R.color.blue1);
		higRightTv();

		
		ed_email = (EditText) findViewById(R.id.ed_email);
		
		ed_email.setText(Common.EMAIL);
		
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// The text is sent as typed, even when empty, and the reply's RETCODE decides
					// whether it is accepted.
					strn = ed_email.getText().toString();
					
					setEmail(strn);
			}
		});

	}
	
	private void setEmail(String EMAIL) {
		
		// Each click creates and shows a new progress bar; both callbacks dismiss the one
		// currently held in pd.
		pd = new MProgressBar(mContext);
		pd.show();
		
		RequestParams params = Params_User.setEmail(mContext, Common.USERID, EMAIL);
		request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {
			
			@Override
			public void onSucess(String json) {

				pd.dismiss();
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				Logger.e("TAG", "-----setEmail--->" + json);
				
				if ("00000".equals(resultE.getRETCODE())) {
					Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
					
					// Common.EMAIL changes only after a success code, so a rejected or failed save
					// leaves the old address to prefill this screen next time.
					Common.EMAIL = strn;
					SetEmailActivity.this.finish();
					
				} else {
					Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onFailure(int code, String errorMsg) {
				// A network failure only hides the progress bar; no message is shown, and the
				// screen stays open for another try.
				pd.dismiss();
			}
		});
	}
	
}
