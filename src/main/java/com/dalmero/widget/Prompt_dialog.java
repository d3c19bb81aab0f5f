/*
 * Abstract text prompt whose buttons depend on type: type 1 hides the ll_02 group and shows
 * btn_03, and type 2 does the reverse. btn_02 runs btn_ok, while btn_01 and btn_03 both run
 * btn_other, each followed by dismiss. Touches outside the dialog are ignored.
 */
package com.dalmero.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.invest.dalmero.R;

public abstract class Prompt_dialog extends Dialog implements View.OnClickListener {
	private Button btn_01, btn_02, btn_03;
	private LinearLayout ll_02;
	private TextView tv_info;

	public Prompt_dialog(int type,Context context, String info, String btn_name1, String btn_name2) {
		super(context, R.style.Dialog);
		this.setContentView(R.layout.prompt_dialog);

		ll_02 = (LinearLayout) findViewById(R.id.ll_02);

		tv_info = (TextView) findViewById(R.id.text_hint);
		tv_info.setText(info);

		btn_01 = (Button) findViewById(R.id.btn_01);
		btn_01.setText(btn_name1);
		btn_01.setOnClickListener(this);
		btn_02 = (Button) findViewById(R.id.btn_02);
		btn_02.setText(btn_name2);
		btn_02.setOnClickListener(this);
		btn_03 = (Button) findViewById(R.id.btn_03);
		// btn_03 gets no text here, so its label comes from the layout.
		btn_03.setOnClickListener(this);

		switch (type) {
		case 1:
			ll_02.setVisibility(View.GONE);
			btn_03.setVisibility(View.VISIBLE);
			break;
		case 2:
			ll_02.setVisibility(View.VISIBLE);
			btn_03.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		setCanceledOnTouchOutside(false);
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_01:
			btn_other();
			dismiss();
			break;
		case R.id.btn_02:
			btn_ok();
			dismiss();
			break;
		// Single-button mode maps to btn_other, not to btn_ok.
		case R.id.btn_03:
			btn_other();
			dismiss();
			break;
		default:
			break;
		}
	}

	public abstract void btn_ok();

	public abstract void btn_other();

}
