/*
 * Builds a share menu as a PopupWindow. All five target views forward their clicks to the one
 * listener the caller passes, which must tell them apart by view id. The popup spans the screen
 * width and animates with AnimBottom, and its own touch listener closes it when a touch is
 * released above the pop_layout panel.
 */
package com.dalmero.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.invest.dalmero.R;

@SuppressLint("ViewConstructor")
public class PopupWindow_Share extends PopupWindow {

	private View mMenuView, view_sms, view_wei, view_friend, view_weibo, view_code;

	public PopupWindow_Share(Context context, View.OnClickListener OnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.share_dialog, null);
		view_sms = (View) mMenuView.findViewById(R.id.view_sms);
		// Clicks on the targets do not dismiss the popup here; that is up to the caller's
		// listener.
		view_sms.setOnClickListener(OnClick);
		view_wei = (View) mMenuView.findViewById(R.id.view_wei);
		view_wei.setOnClickListener(OnClick);
		view_friend = (View) mMenuView.findViewById(R.id.view_friend);
		view_friend.setOnClickListener(OnClick);
		view_weibo = (View) mMenuView.findViewById(R.id.view_weibo);
		view_weibo.setOnClickListener(OnClick);
		view_code = (View) mMenuView.findViewById(R.id.view_code);
		view_code.setOnClickListener(OnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// This is the top of the panel within mMenuView, in the same coordinates as
				// event.getY(); e.g. with the top at 600, a release at y 300 dismisses and a
				// release at 700 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true for every touch, so mMenuView consumes all the touch events it
				// receives.
				return true;
			}
		});

	}
}
