/*
 * Builds a horizontal strip of text buttons, one for each item of the given menu, in list order.
 * Each button is as wide as its item and as tall as the strip, and a click reports the button's
 * position in the list to the listener. getMenuWidth gives the summed item widths.
 */
package com.dalmero.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一行滑出菜单的按钮条，每个 SwipeMenuItem 一个按钮，宽度相加为菜单宽度
 */
class SwipeMenuView extends LinearLayout {

	interface OnMenuButtonClickListener {
		void onMenuButtonClick(int index);
	}

	private int menuWidth = 0;

	SwipeMenuView(Context context, SwipeMenu menu, final OnMenuButtonClickListener listener) {
		super(context);
		setOrientation(HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(item.getContext());
			button.setText(item.getTitle());
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			button.setTextColor(item.getTitleColor());
			button.setGravity(Gravity.CENTER);
			button.setBackground(item.getBackground());
			// The position is copied into a final local so each click handler keeps its own value;
			// a two-item menu reports 0 and 1.
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onMenuButtonClick(index);
				}
			});
			addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
	}

	int getMenuWidth() {
		return menuWidth;
	}
}
