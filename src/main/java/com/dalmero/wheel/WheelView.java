/*
 * Keeps a current item plus a pixel offset and draws the strings around the center row from them.
 * Drags go straight to doScroll, which turns whole rows of offset into item changes and notifies
 * listeners. A release either starts a fling or calls justify. Both run frame by frame through
 * scrollStep, which feeds Scroller deltas into doScroll and snaps to the nearest row when the
 * motion ends.
 */
package com.dalmero.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直拖动或快速滑动切换项目，中间一行为当前项，停止后对齐到最近的一项。
 * 每次当前项改变都会通知 OnWheelChangedListener。
 */
public class WheelView extends View {

	/** 文字大小(px)。所有滚轮共用，在测量和绘制时读取，所以可以在 setAdapter 之后再设置。 */
	public static int TEXT_SIZE = 24;

	/** 测量高度不固定时显示的项目数 */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private static final int COLOR_CURRENT = 0xFF333333;
	private static final int COLOR_NORMAL = 0xFFAAAAAA;
	private static final int COLOR_CENTER_LINE = 0xFFDDDDDD;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean isCyclic = false;

	/** 内容相对当前项的竖直偏移，正值表示内容向下移动(前面的项目进入中间) */
	private int scrollingOffset = 0;
	private int lastTouchY;
	private boolean isDragging;
	private VelocityTracker velocityTracker;
	private Scroller scroller;
	/**
	 * Holds the Scroller position already applied. The Scroller counts from 0 on each start, so
	 * this is reset to 0 before every fling or snap.
	 */
	private int lastScrollerY;
	private int minFlingVelocity;
	private int maxFlingVelocity;

	private Paint textPaint;
	private Paint linePaint;
	private int currentTextColor = COLOR_CURRENT;
	private int normalTextColor = COLOR_NORMAL;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(COLOR_CENTER_LINE);
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter starts at the first item with no offset, and listeners are not told of
		// this change.
		currentItem = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 超出范围的下标：循环时取模，不循环时忽略。
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		// Stops any fling or snap, so scrollStep ends on its next frame instead of moving away
		// from the new item.
		scroller.forceFinished(true);
		scrollingOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** 子类可换成自己的文字大小(px) */
	protected int getTextSizePx() {
		return TEXT_SIZE;
	}

	/** 当前项和其它项的文字颜色 */
	protected void setItemTextColors(int currentColor, int normalColor) {
		currentTextColor = currentColor;
		normalTextColor = normalColor;
		invalidate();
	}

	/** 画出中间一行的上下边线，子类可改成自己的样式 */
	protected void drawCenterLines(Canvas canvas, float top, float bottom) {
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		// Each row is twice the text size, 48 px at the default 24, and at least 1 so doScroll and
		// onDraw never divide by zero.
		return Math.max(1, getTextSizePx() * 2);
	}

	private void changeCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		textPaint.setTextSize(getTextSizePx());
		float maxWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String item = adapter.getItem(i);
			if (item != null) {
				maxWidth = Math.max(maxWidth, textPaint.measureText(item));
			}
		}
		// Width is the widest item plus one text size of margin on each side. Height is five rows,
		// 240 px at the default text size, plus padding.
		int width = (int) Math.ceil(maxWidth) + getTextSizePx() * 2 + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * DEFAULT_VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		drawCenterLines(canvas, centerY - itemHeight / 2f, centerY + itemHeight / 2f);

		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		textPaint.setTextSize(getTextSizePx());
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Ascent is negative and descent positive, so this shift puts the middle of the glyphs,
		// not the baseline, on the row's center.
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		// 上下各多画一项，滚动时边缘的项目不会突然出现
		int half = (int) Math.ceil(centerY / itemHeight) + 1;
		// With a 240 px view and 48 px rows, centerY is 120 and half is ceil(2.5) + 1 = 4, so rows
		// -4 to +4 around the current one are tried.
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String item = adapter.getItem(index);
			if (item == null) {
				continue;
			}
			// Rows are placed outward from the current one and all shifted by the offset. A row
			// takes the current color while its center lies within half a row of the view's
			// center.
			float y = centerY + i * itemHeight + scrollingOffset;
			boolean inCenter = Math.abs(y - centerY) < itemHeight / 2f;
			textPaint.setColor(inCenter ? currentTextColor : normalTextColor);
			canvas.drawText(item, centerX, y + baselineShift, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = y;
			isDragging = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isDragging) {
				doScroll(y - lastTouchY);
				lastTouchY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			// Velocity is measured in px per second and capped at the system fling maximum. The
			// tracker is recycled on every up or cancel, so the next down gets a fresh one.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocityY = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// Only an up faster than the minimum fling speed starts a fling; a cancel or a slow
			// release snaps to the nearest item.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocityY) > minFlingVelocity) {
				lastScrollerY = 0;
				// The fling starts at 0 with bounds far beyond any list, so the motion ends either
				// by slowing down or, when not cyclic, at doScroll's end check.
				scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				startScrollStep();
			} else {
				justify();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 按像素移动内容，偏移每满一项就换一次当前项；不循环时到两端为止。
	 * 返回是否到了不能再移动的一端。
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return true;
		}
		int itemHeight = getItemHeight();
		scrollingOffset += delta;
		// Java division truncates toward zero. With 48 px rows, an offset of 100 gives 2 steps
		// back and leaves 4, and -100 gives 2 steps forward and leaves -4.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		boolean atEnd = false;
		if (isCyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// When not cyclic, the steps are cut so the item stops at the first or last one. With
			// current item 1 and offset 100, steps becomes 1 and 52 remains, which the end check
			// below clears.
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - (count - 1);
			pos = count - 1;
		}
		scrollingOffset -= steps * itemHeight;
		changeCurrentItem(pos);
		if (!isCyclic) {
			if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
				scrollingOffset = 0;
				atEnd = true;
			}
		}
		invalidate();
		return atEnd;
	}

	/** 停下后滚到最近一项的位置 */
	private void justify() {
		int itemHeight = getItemHeight();
		int target = 0;
		// Offsets over half a row move on to the next item. With 48 px rows, an offset of 30
		// scrolls 18 more to reach 48, which doScroll turns into one item step, while an offset of
		// 20 scrolls back by 20.
		if (scrollingOffset > itemHeight / 2) {
			target = itemHeight;
		} else if (scrollingOffset < -itemHeight / 2) {
			target = -itemHeight;
		}
		int distance = target - scrollingOffset;
		if (distance == 0) {
			return;
		}
		lastScrollerY = 0;
		scroller.startScroll(0, 0, 0, distance, 200);
		startScrollStep();
	}

	private void startScrollStep() {
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// 已被按下或 setCurrentItem 停止
			if (!scroller.computeScrollOffset()) {
				return;
			}
			int y = scroller.getCurrY();
			int delta = y - lastScrollerY;
			lastScrollerY = y;
			boolean atEnd = doScroll(delta);
			// When the end is hit or the Scroller has finished, a leftover offset starts a snap,
			// which reposts this runnable through justify; otherwise the next frame is scheduled.
			if (atEnd || scroller.isFinished()) {
				scroller.forceFinished(true);
				if (scrollingOffset != 0) {
					justify();
				}
				return;
			}
			postOnAnimation(this);
		}
	};
}
