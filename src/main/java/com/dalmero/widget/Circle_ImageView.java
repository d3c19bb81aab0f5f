/*
 * Each draw rebuilds the circle path from the current size and padding, draws the normal ImageView
 * content into a layer, and clears the rest with a DST_OUT paint. Nothing is drawn when there is
 * no drawable or no room inside the padding.
 */
package com.dalmero.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像。
 * An ImageView that shows its drawable cut to the largest circle inside its padding. Any
 * drawable works (bitmaps, Glide's and Picasso's drawables, cross-fades): the image is drawn
 * as usual into a layer, then everything outside the circle is cleared.
 */
public class Circle_ImageView extends ImageView {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path maskPath = new Path();

	public Circle_ImageView(Context context) {
		this(context, null);
	}

	public Circle_ImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Circle_ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Fill the circle unless the layout asks for another scale type.
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
			// Only a scaleType in the Android namespace of the layout keeps the caller's choice; a
			// later setScaleType call in code still replaces this default.
			setScaleType(ScaleType.CENTER_CROP);
		}
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		// The path covers everything outside the circle.
		maskPath.setFillType(Path.FillType.INVERSE_WINDING);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null) {
			return;
		}
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			return;
		}
		// A 100 x 60 view with 10 px padding gives an 80 x 40 area, radius 20 and center (50, 30).
		float radius = Math.min(w, h) / 2f;
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		maskPath.reset();
		maskPath.addCircle(cx, cy, radius, Path.Direction.CW);

		// The layer is needed so DST_OUT clears only what super drew here, not what is already on
		// the window below.
		int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		canvas.drawPath(maskPath, maskPaint);
		canvas.restoreToCount(saveCount);
	}

}
