package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the PullToRefresh library's ScrollView variant, in the modified form the app uses:
 * the refreshable view is a CustomScrollView, and the XML child goes into it.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<CustomScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected CustomScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new CustomScrollView(context, attrs);
	}
}
