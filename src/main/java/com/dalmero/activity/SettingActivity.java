/*
 * Settings menu that opens the speech broadcast settings, password management or about screen when
 * the matching row is tapped.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

	@BindView(R.id.rl_mimaguanli)	RelativeLayout rl_mimaguanli;
	@BindView(R.id.rl_hangqingbobao)RelativeLayout rl_hangqingbobao;
	@BindView(R.id.rl_guanyuwomen)	RelativeLayout rl_guanyuwomen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting);
		// Binding runs right after setContentView so the three annotated rows are found in this
		// layout before initView attaches listeners.
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("设置");
		higRightTv();
		setBgHead_rl(R.color.blue1);
		initView();


	}


	private void initView() {
		rl_hangqingbobao.setOnClickListener(this);
		rl_mimaguanli.setOnClickListener(this);
		rl_guanyuwomen.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The base class handles the tap first; ids not listed fall to the default case and do
		// nothing here.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_hangqingbobao:
			startActivity(new Intent(mContext, SetSpeechActivity.class));
			break;
		case R.id.rl_mimaguanli:
			startActivity(new Intent(mContext, PassWord_Manager_Activity.class));
			break;
		case R.id.rl_guanyuwomen:
			startActivity(new Intent(mContext, AboutActivity.class));
			break;
		default:
			break;
		}
	}


}
