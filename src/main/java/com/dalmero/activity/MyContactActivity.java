/*
 * Shows whether the user's phone number and email are set, and opens the screen to set each. Views
 * are looked up once in onCreate. onResume calls initView each time, so returning from the set
 * screens refreshes the labels from Common.PHONENO and Common.EMAIL, and the click listeners are
 * set again, replacing the earlier ones.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Common;

/**
 * 我的联系方式
 *
 */
public class MyContactActivity extends BaseActivity {

	private RelativeLayout rl_phone, rl_email;
	private ImageView img_check, img_check1;
	private TextView tv_check, tv_check1;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mycontact);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("我的联系方式");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		rl_email = (RelativeLayout) findViewById(R.id.rl_email);
		
		tv_check = (TextView) findViewById(R.id.tv_check);
		tv_check1 = (TextView) findViewById(R.id.tv_check1);
		
		img_check = (ImageView) findViewById(R.id.img_check);
		img_check1 = (ImageView) findViewById(R.id.img_check1);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}
	
	private void initView(){
		// Any value other than the empty string, null included, marks the phone as set. An empty
		// value changes nothing, so the layout's own text and icon stay.
		if(!"".equals(Common.PHONENO)){
			tv_check.setText("已设置");
			
			img_check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ico_mycontact_check1));
		}
		// The email row follows the same rule as the phone row.
		if(!"".equals(Common.EMAIL)){
			tv_check1.setText("已设置");
			
			img_check1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ico_mycontact_check1));
		}
		
		//手机号码
		rl_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SetPhoneActivity.class);
				startActivity(intent);
			}
		});
		//电子邮箱
		rl_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SetEmailActivity.class);
				startActivity(intent);
			}
		});
	}
}
