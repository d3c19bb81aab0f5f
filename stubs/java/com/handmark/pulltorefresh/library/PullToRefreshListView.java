package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Stand-in for the PullToRefresh library's ListView variant. Like the library, it puts a header row
 * (empty, not selectable) at the top of the ListView, so item positions count from 1.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		lv.addHeaderView(new FrameLayout(context), null, false);
		return lv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// the header row has no height and drops out of the visible rows, so the top can show row 1
		ListView lv = getRefreshableView();
		View first = lv.getChildAt(0);
		return first == null || lv.getFirstVisiblePosition() <= 1 && first.getTop() >= lv.getPaddingTop();
	}
}
