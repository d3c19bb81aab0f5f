/*
 * Shows the membership-privilege page, filling one text view with the alarm count held in the
 * shared Common.ALARMSETNUMS value.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Common;

public class UserLevActivity extends BaseActivity {
	private TextView tv_alarms;
	private String ALARMSETNUMS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userlev);
		super.onCreate(savedInstanceState);
		setTitle("会员特权");
		higRightTv();
		tv_alarms = (TextView) findViewById(R.id.tv_alarms);
		tv_alarms.setText(Common.ALARMSETNUMS);
	}
}
