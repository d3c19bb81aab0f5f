package com.yunzhanghu.redpacketui.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the RecyclerView copy shipped in Yunzhanghu's red-packet UI library: the app names
 * this class in code and layouts; all work is done by the support-v7 RecyclerView. Adapter,
 * ViewHolder and LayoutManager are the inherited support nested types.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
