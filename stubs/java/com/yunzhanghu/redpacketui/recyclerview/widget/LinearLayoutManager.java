package com.yunzhanghu.redpacketui.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the LinearLayoutManager of Yunzhanghu's RecyclerView copy; the support-v7
 * LinearLayoutManager does the work (VERTICAL/HORIZONTAL are inherited).
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

	public LinearLayoutManager(Context context) {
		super(context);
	}

	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
}
