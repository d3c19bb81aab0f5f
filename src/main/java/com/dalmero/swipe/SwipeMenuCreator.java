package com.dalmero.swipe;

/**
 * 为列表的每一行填入滑出菜单的按钮
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
