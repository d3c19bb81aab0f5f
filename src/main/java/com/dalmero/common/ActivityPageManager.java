/*
 * Keeps one process-wide list of live activities, created lazily by getInstance. Activities are
 * added and removed as they come and go. Callers can finish every instance of one class or every
 * activity at once. The Stack is a Vector, so single add and remove calls are synchronized.
 */
package com.dalmero.common;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 打开的 Activity 栈：BaseActivity 创建时加入、销毁时移除，退出登录时全部关闭
 */
public class ActivityPageManager {

	private static ActivityPageManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityPageManager() {
	}

	/**
	 * Synchronized, so two threads calling it first cannot create two managers.
	 */
	public static synchronized ActivityPageManager getInstance() {
		if (instance == null) {
			instance = new ActivityPageManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 关闭某一类的全部 Activity
	 */
	public void finishActivity(Class<?> cls) {
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// stack.
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			// Matches the exact class only, so subclasses of cls are left open.
			if (activity.getClass().equals(cls)) {
				it.remove();
				activity.finish();
			}
		}
	}

	/**
	 * 关闭全部 Activity 并清空栈
	 */
	public void finishAllActivity() {
		// Copies the stack into an array and clears it before finishing, so removeActivity calls
		// made later by the finishing activities find nothing left to remove.
		Activity[] activities = activityStack.toArray(new Activity[activityStack.size()]);
		activityStack.clear();
		for (Activity activity : activities) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
