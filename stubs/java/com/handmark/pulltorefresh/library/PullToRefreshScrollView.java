/*
 * A pull can start only when scrolled to the top, and a pull from the end only when the child's
 * bottom is within the widget's height.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the app's modified copy of the PullToRefresh library's ScrollView variant (the rest
 * of the library is the served apklib): its refreshable view is a CustomScrollView, and the XML
 * child goes into it.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<CustomScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected CustomScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new CustomScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = getRefreshableView().getChildAt(0);
		return child != null && getRefreshableView().getScrollY() >= child.getHeight() - getHeight();
	}
}
