/*
 * Spinner dialog built from R.style.Dialog and R.layout.mprogressbar; because dismiss() is
 * guarded, callbacks may close it repeatedly, or before show(), with no effect.
 */
package com.dalmero.widget;

import android.app.Dialog;
import android.content.Context;

import com.invest.dalmero.R;

/**
 * 加载进度框：请求期间盖住界面的转圈对话框。
 * Every screen makes one with new MProgressBar(context), calls show() before a request and
 * dismiss() in its callbacks. dismiss() does nothing when the dialog is not showing.
 */
public class MProgressBar extends Dialog {

	public MProgressBar(Context context) {
		super(context, R.style.Dialog);
		this.setContentView(R.layout.mprogressbar);
		// Touches outside do not close it; the back key still can.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}

}
