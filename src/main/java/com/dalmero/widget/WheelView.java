/*
 * Plugs into the base com.dalmero.wheel.WheelView through two overrides: getTextSizePx supplies
 * this view's own text size, and drawCenterLines draws the divider from dividerConfig. setItems
 * wraps a String array in a WheelAdapter that reads the array in place. Setters for colours and
 * the divider only store values; the drawing happens when the base class calls the overrides.
 */
package com.dalmero.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.dalmero.wheel.WheelAdapter;

/**
 * 选择器(OptionPicker、DatePicker)用的文字滚轮：项目是字符串，文字大小和颜色、中间分割线都可单独设置，
 * 不受 com.dalmero.wheel.WheelView.TEXT_SIZE 影响。
 */
public class WheelView extends com.dalmero.wheel.WheelView {

	/** 默认文字大小(sp) */
	private static final int DEFAULT_TEXT_SIZE = 16;

	/**
	 * Fixed at construction: 16 sp converted with the device metrics; at scaledDensity 2 that is
	 * 32 px. No setter changes it.
	 */
	private int textSizePx;
	private DividerConfig dividerConfig = new DividerConfig();
	private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 中间一行上下的分割线
	 */
	public static class DividerConfig {
		private int color = 0xFFDDDDDD;
		private int alpha = 255;
		private float ratio = 0f;

		public DividerConfig() {
		}

		/** 线颜色 */
		public void setColor(int color) {
			this.color = color;
		}

		/** 线透明度，0-255 */
		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		/** 线比率，0-1：两端各空出宽度的 ratio/2，0 为整行宽，1 为没有线 */
		public void setRatio(float ratio) {
			this.ratio = ratio;
		}
	}

	public WheelView(Context context) {
		super(context);
		textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE,
				context.getResources().getDisplayMetrics());
		// At least 1 px, so the line still shows on screens with density below 1; e.g. density
		// 0.75 gives 1.
		dividerPaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
	}

	public void setItems(final String[] items) {
		setAdapter(new WheelAdapter() {
			@Override
			public String getItem(int index) {
				// The adapter keeps the caller's array rather than a copy, so later changes to
				// items show in the wheel.
				return items[index];
			}

			@Override
			public int getItemsCount() {
				return items.length;
			}

			@Override
			public int getMaximumLength() {
				// Returns 0 for an empty array.
				int max = 0;
				for (String item : items) {
					max = Math.max(max, item.length());
				}
				return max;
			}
		});
	}

	/**
	 * @param focusColor 选中项的文字颜色
	 * @param normalColor 其它项的文字颜色
	 */
	public void setTextColor(int focusColor, int normalColor) {
		setItemTextColors(focusColor, normalColor);
	}

	public void setDividerConfig(DividerConfig config) {
		dividerConfig = config;
		invalidate();
	}

	@Override
	protected int getTextSizePx() {
		return textSizePx;
	}

	@Override
	protected void drawCenterLines(Canvas canvas, float top, float bottom) {
		dividerPaint.setColor(dividerConfig.color);
		// Must follow setColor, because setColor also replaces the alpha with the colour's own
		// alpha byte.
		dividerPaint.setAlpha(dividerConfig.alpha);
		// E.g. width 300 and ratio 0.2 give inset 30, so the line runs from 30 to 270.
		float inset = getWidth() * dividerConfig.ratio / 2f;
		float right = getWidth() - inset;
		// At ratio 1 or more, right is at or left of inset, so no line is drawn.
		if (right <= inset) {
			return;
		}
		canvas.drawLine(inset, top, right, top, dividerPaint);
		canvas.drawLine(inset, bottom, right, bottom, dividerPaint);
	}
}
