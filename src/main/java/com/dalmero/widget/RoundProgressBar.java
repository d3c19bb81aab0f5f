/*
 * onDraw draws the ring, then the arc, from the current fields on each pass. The three setters and
 * setProgress only store a value and ask for a redraw. Sizes are worked out from the view's size
 * minus padding, so the ring is centred and fits the smaller side.
 */
package com.dalmero.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条。
 * A ring in the circle colour with an arc in the progress colour over it. The arc starts at
 * the top and runs clockwise; progress 25 of the maximum 100 covers a quarter of the ring.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private int cricleColor = Color.parseColor("#DDDDDD");
	private int cricleProgressColor = Color.parseColor("#1E88E5");
	private float roundWidth;
	private int max = 100;
	private int progress = 0;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Defaults to 3 dp in pixels; at density 2 that is 6 px.
		roundWidth = 3 * context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// The stroke is centred on the radius, so half the width is taken off to keep the outer
		// edge inside the view; e.g. a 100 px square at 6 px width gives radius 50 - 3 = 47.
		float radius = Math.min(w, h) / 2f - roundWidth / 2f;
		// A view too small for its stroke draws nothing instead of an inverted circle.
		if (radius <= 0) {
			return;
		}
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;

		paint.setStrokeWidth(roundWidth);
		paint.setColor(cricleColor);
		canvas.drawCircle(cx, cy, radius, paint);

		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setColor(cricleProgressColor);
		// -90 degrees is twelve o'clock; a positive sweep runs clockwise. useCenter false draws
		// only the arc, not a pie slice.
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
	}

	/** Ring width in pixels. */
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
		invalidate();
	}

	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
		invalidate();
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
		invalidate();
	}

	/** Progress out of 100. */
	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate, unlike the other setters' invalidate, may be called from a thread other
		// than the UI thread.
		postInvalidate();
	}

}
