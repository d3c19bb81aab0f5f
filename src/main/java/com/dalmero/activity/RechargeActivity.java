/*
 * Shows the purchase screen with a blue header and, when the recharge row is tapped, a two-button
 * prompt explaining the top-up needed for phone and SMS reminders.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.invest.dalmero.R;
import com.dalmero.widget.Prompt_dialog;

public class RechargeActivity extends BaseActivity {

	private Context mContext;
	private RelativeLayout rl_recharge1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge);
		super.onCreate(savedInstanceState);
		mContext=this;
		setTitle("购买咚币");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		initView();
	}
	private void initView() {
		rl_recharge1 = (RelativeLayout) findViewById(R.id.rl_recharge1);
		rl_recharge1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String des = "如果使用电话，短信提醒功能需要充值50咚币";
				// Each tap builds a fresh dialog and overwrites pdialog, so only the latest one is
				// referenced.
				pdialog = new Prompt_dialog(2, mContext, des, "取消", "购买") {

					@Override
					public void btn_other() {
					}

					@Override
					public void btn_ok() {
					}
				};
				pdialog.show();
				// Set right after show, so the back key and outside taps cannot close the prompt.
				pdialog.setCancelable(false);
			}
		});
	}
	private Prompt_dialog pdialog;

}
