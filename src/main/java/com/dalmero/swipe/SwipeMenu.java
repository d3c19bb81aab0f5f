package com.dalmero.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的滑出菜单：按加入的顺序从左到右排列的按钮
 */
public class SwipeMenu {

	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
