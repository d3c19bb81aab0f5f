/*
 * Only the two standard constructors; it adds nothing to ScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for the ScrollView subclass of the app's modified PullToRefresh copy: the refreshable
 * view of PullToRefreshScrollView. Plain ScrollView behaviour.
 */
public class CustomScrollView extends ScrollView {

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
