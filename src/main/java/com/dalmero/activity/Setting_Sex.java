/*
 * Lets the user pick male or female and saves the choice on the server. initView shows the check
 * mark that matches Common.SEX; a tap on either row sends the new value through
 * Params_User.setting_Sex, and only a 00000 reply moves the mark and updates Common.SEX.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/**
 * 设置性别
 */
public class Setting_Sex extends BaseActivity {

	@BindView(R.id.rl_chose_man)RelativeLayout rl_chose_man;
	@BindView(R.id.img_chose_man)ImageView img_chose_man;
	@BindView(R.id.rl_chose_woman)RelativeLayout rl_chose_woman;
	@BindView(R.id.img_chose_woman)ImageView img_chose_woman;


	private Context mContext;
	private HttpRequest request;
	private MProgressBar pb;
	private static Gson gson = new Gson();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting_sex);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		setTitle("性别");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		mContext = this;
		initView();


	}


	private void initView() {
		// "0" means male and "1" female; any other value leaves both marks as the layout defines
		// them.
		if (TextUtils.equals("0",Common.SEX)){
			img_chose_man.setVisibility(View.VISIBLE);
			img_chose_woman.setVisibility(View.GONE);
		}else if (TextUtils.equals("1",Common.SEX)){
			img_chose_man.setVisibility(View.GONE);
			img_chose_woman.setVisibility(View.VISIBLE);
		}

		rl_chose_man.setOnClickListener(this);
		rl_chose_woman.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The base class sees the click first, then the row id picks the value to send.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_chose_man:
			settingSex("0");
			break;
		case R.id.rl_chose_woman:
			settingSex("1");
			break;
		default:
			break;
		}
	}

	/**
	 * 设置性别
	 */
	private void settingSex(final String sex){
		// A new progress bar and HttpRequest are created per tap, and the request carries the user
		// id from Common.USERID.
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_User.setting_Sex(mContext, Common.USERID,sex);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				// The marks and Common.SEX change only after the server accepts the value, so a
				// rejected or failed request leaves the previous choice shown; other codes show
				// RETMSG.
				if ("00000".equals(resultE.getRETCODE())){
					if (TextUtils.equals(sex,"0")){
						img_chose_man.setVisibility(View.VISIBLE);
						img_chose_woman.setVisibility(View.GONE);
						Common.SEX = "0";
					}else if (TextUtils.equals(sex,"1")){
						img_chose_man.setVisibility(View.GONE);
						img_chose_woman.setVisibility(View.VISIBLE);
						Common.SEX = "1";
					}
				}else{
					Toast.makeText(mContext,resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// A transport failure only hides the progress bar, with no message to the user.
				pb.dismiss();

			}
		});
	}

}
