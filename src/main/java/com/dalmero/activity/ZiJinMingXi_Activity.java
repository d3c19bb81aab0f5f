/*
 * Shows the fund details screen (资金明细) with a blue header and a hidden right-hand text view;
 * ButterKnife binds views before the base onCreate runs.
 */
package com.dalmero.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.invest.dalmero.R;

public class ZiJinMingXi_Activity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_zijinmingxi);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("资金明细");
		higRightTv();
		setBgHead_rl(R.color.blue1);

	}

}
