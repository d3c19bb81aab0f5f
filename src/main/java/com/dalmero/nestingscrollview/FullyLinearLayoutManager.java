package com.dalmero.nestingscrollview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for a RecyclerView that sits inside a ScrollView: it measures every item,
 * so the RecyclerView takes the height (or, laid out horizontally, the width) of all its items
 * and the ScrollView does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

	private final Rect decor = new Rect();

	public FullyLinearLayoutManager(Context context) {
		super(context);
		// Our own onMeasure decides the size.
		setAutoMeasureEnabled(false);
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
			int widthSpec, int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		boolean vertical = getOrientation() == VERTICAL;

		int width = 0;
		int height = 0;
		for (int i = 0; i < state.getItemCount(); i++) {
			View view = recycler.getViewForPosition(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
			calculateItemDecorationsForChild(view, decor);
			int usedWidth = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
					+ decor.left + decor.right;
			int usedHeight = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
					+ decor.top + decor.bottom;
			// Along the list there is no limit; across it the child gets the parent's room.
			int childWidthSpec = vertical
					? getChildMeasureSpec(widthSize, widthMode, usedWidth, lp.width, false)
					: getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, usedWidth, lp.width, true);
			int childHeightSpec = vertical
					? getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, usedHeight, lp.height, true)
					: getChildMeasureSpec(heightSize, heightMode, usedHeight, lp.height, false);
			view.measure(childWidthSpec, childHeightSpec);
			int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
					+ decor.left + decor.right;
			int childHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
					+ decor.top + decor.bottom;
			recycler.recycleView(view);
			if (vertical) {
				width = Math.max(width, childWidth);
				height += childHeight;
			} else {
				width += childWidth;
				height = Math.max(height, childHeight);
			}
		}
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(chooseSize(widthSpec, width, getMinimumWidth()),
				chooseSize(heightSpec, height, getMinimumHeight()));
	}

}
