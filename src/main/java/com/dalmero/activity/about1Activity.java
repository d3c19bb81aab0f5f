/*
 * Shows the reservation service screen (预约服务) with a blue header and a hidden right-hand text
 * view, and holds no further logic.
 */
package com.dalmero.activity;

import android.os.Bundle;

import com.invest.dalmero.R;

public class about1Activity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reservation_service);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("预约服务");
		setBgHead_rl(R.color.blue1);
		higRightTv();

	}

}
