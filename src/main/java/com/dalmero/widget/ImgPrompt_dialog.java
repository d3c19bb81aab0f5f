/*
 * Abstract prompt dialog with an image and two lines of text, whose button layout depends on type.
 * Every button runs a subclass hook and then dismisses: both confirm buttons lead to btn_ok, and
 * the cancel button leads to btn_other.
 */
package com.dalmero.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.invest.dalmero.R;

public abstract class ImgPrompt_dialog extends Dialog implements View.OnClickListener {
	private TextView tv_cancel, tv_01, tv_02, tv_ok1, tv_ok2;
	private LinearLayout ll_two;
	private ImageView img_title;

	public ImgPrompt_dialog(Context context, int type,String text1,String text2,int imgid) {
		super(context, R.style.Dialog);
		this.setContentView(R.layout.img_prompt_dialog);

		ll_two=(LinearLayout) findViewById(R.id.ll_two);
		
		img_title=(ImageView) findViewById(R.id.img_title);
		img_title.setImageResource(imgid);
		
		tv_01=(TextView) findViewById(R.id.tv_01);
		tv_02=(TextView) findViewById(R.id.tv_02);
		
		tv_01.setText(text1);
		tv_02.setText(text2);
	
		tv_ok1=(TextView) findViewById(R.id.tv_ok1);
		tv_ok1.setOnClickListener(this);
		tv_ok2=(TextView) findViewById(R.id.tv_ok2);
		tv_ok2.setOnClickListener(this);
		
		tv_cancel=(TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		
		// Type 1 shows the single confirm button tv_ok1 and hides the ll_two group; type 2 does
		// the reverse; any other value keeps the visibility set in the layout.
		switch (type) {
		case 1:
			ll_two.setVisibility(View.GONE);
			tv_ok1.setVisibility(View.VISIBLE);
			break;
		case 2:
			ll_two.setVisibility(View.VISIBLE);
			tv_ok1.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		// Touches outside the dialog do nothing, so it closes through its buttons or through a
		// cancel such as the back key.
		setCanceledOnTouchOutside(false);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			btn_other();
			dismiss();
			break;
		case R.id.tv_ok1:
			btn_ok();
			dismiss();
			break;
		case R.id.tv_ok2:
			btn_ok();
			dismiss();
			break;
		default:
			break;
		}
	}

	public abstract void btn_ok();

	public abstract void btn_other();

}
