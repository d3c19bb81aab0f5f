/*
 * Adds nothing to Circle_ImageView: all three constructors pass straight through, so layouts can
 * name it under its own tag.
 */
package com.dalmero.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：the same round drawing as Circle_ImageView.
 */
public class RoundImageView extends Circle_ImageView {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
