package com.yunzhanghu.redpacketui.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the GridLayoutManager of Yunzhanghu's RecyclerView copy; the support-v7
 * GridLayoutManager does the work.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

	public GridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
