/*
 * Abstract dialog offering two choices as two tappable images over a heavily dimmed background.
 * Subclasses supply btn_left and btn_right, and onClick runs the matching hook and then dismisses.
 */
package com.dalmero.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.invest.dalmero.R;

public abstract class AddMS_dialog extends Dialog implements View.OnClickListener {
	private ImageView img_01, img_02;
	private TextView tv_info;

	public AddMS_dialog(Context context) {
		super(context, R.style.Dialog);
		this.setContentView(R.layout.addms_dialog);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// A value of 0.90 darkens nearly all of the screen behind the dialog.
		lp.dimAmount = 0.90f;
		this.getWindow().setAttributes(lp);

		img_01 = (ImageView) findViewById(R.id.img_01);
		img_02 = (ImageView) findViewById(R.id.img_02);

		img_01.setOnClickListener(this);
		img_02.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_01:
			btn_left();
			// The hook runs before dismiss, so its code executes while the dialog is still
			// showing.
			dismiss();
			break;
		case R.id.img_02:
			btn_right();
			dismiss();
			break;
		default:
			break;
		}
	}

	public abstract void btn_left();

	public abstract void btn_right();

}
