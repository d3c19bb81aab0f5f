package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view (the SDK and its map tiles are closed/absent): an empty
 * view; the app only declares a field of this type.
 */
public class MapView extends FrameLayout {

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
