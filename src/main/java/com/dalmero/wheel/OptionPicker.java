/*
 * Builds and shows a dialog anchored to the bottom, with a cancel button, a confirm button and a
 * single wheel of the given strings. The setters only store values in fields, and show() reads
 * them all when it builds a new dialog and view tree. Settings made after show() therefore do not
 * change a dialog that is already open. Confirming dismisses the dialog and passes the wheel's
 * current index and the matching string to the listener, if one is set.
 */
package com.dalmero.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmero.widget.WheelView;
import com.invest.dalmero.R;

/**
 * 底部弹出的单列选择器：顶部为“取消”“确定”，下面一个文字滚轮。按“确定”时把选中的下标和文字交给监听器。
 * 各项设置要在 show() 之前调用。
 */
public class OptionPicker {

	public interface OnOptionPickListener {
		void onOptionPicked(int index, String item);
	}

	private Activity activity;
	private String[] options;
	/**
	 * This flag is stored inverted: the wheel is made cyclic only when it is false, so by default
	 * the wheel stops at both ends.
	 */
	private boolean cycleDisable = true;
	private int topBackgroundColor = Color.WHITE;
	//顶部高度(dp)
	private int topHeight = 40;
	private int cancelTextColor = Color.BLACK;
	//文字大小(sp)
	private int cancelTextSize = 16;
	private int submitTextColor = Color.BLACK;
	private int submitTextSize = 16;
	private int textFocusColor = 0xFF333333;
	private int textNormalColor = 0xFFAAAAAA;
	private WheelView.DividerConfig dividerConfig;
	private int backgroundColor = Color.WHITE;
	/**
	 * Only setSelectedIndex writes this value, and it keeps it within the option array; otherwise
	 * it stays 0.
	 */
	private int selectedIndex = 0;
	private boolean canceledOnTouchOutside = true;
	private OnOptionPickListener onOptionPickListener;

	public OptionPicker(Activity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	/** false 时滚轮首尾相接 */
	public void setCycleDisable(boolean cycleDisable) {
		this.cycleDisable = cycleDisable;
	}

	public void setTopBackgroundColor(int color) {
		this.topBackgroundColor = color;
	}

	/** @param topHeight 顶部高度(dp) */
	public void setTopHeight(int topHeight) {
		this.topHeight = topHeight;
	}

	public void setCancelTextColor(int color) {
		this.cancelTextColor = color;
	}

	/** @param size 文字大小(sp) */
	public void setCancelTextSize(int size) {
		this.cancelTextSize = size;
	}

	public void setSubmitTextColor(int color) {
		this.submitTextColor = color;
	}

	/** @param size 文字大小(sp) */
	public void setSubmitTextSize(int size) {
		this.submitTextSize = size;
	}

	/**
	 * @param focusColor 选中项的文字颜色
	 * @param normalColor 其它项的文字颜色
	 */
	public void setTextColor(int focusColor, int normalColor) {
		this.textFocusColor = focusColor;
		this.textNormalColor = normalColor;
	}

	public void setDividerConfig(WheelView.DividerConfig config) {
		this.dividerConfig = config;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	/** 打开时选中的项；不在选项范围内的下标不起作用，仍从第一项开始 */
	public void setSelectedIndex(int index) {
		// The index is checked against the array passed to the constructor. With three options,
		// for example, an index of 3 or -1 is ignored and the previous value stays.
		if (index >= 0 && index < options.length) {
			this.selectedIndex = index;
		}
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		this.canceledOnTouchOutside = cancel;
	}

	public void setOnOptionPickListener(OnOptionPickListener listener) {
		this.onOptionPickListener = listener;
	}

	public void show() {
		final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(backgroundColor);

		RelativeLayout top = new RelativeLayout(activity);
		top.setBackgroundColor(topBackgroundColor);
		// The top bar height is converted from dp, so 40 dp on a screen of density 2 gives 80 px.
		root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(topHeight)));

		TextView tvCancel = makeButton("取消", cancelTextColor, cancelTextSize);
		RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Cancel is pinned to the left edge of the bar and confirm to the right edge, each as tall
		// as the bar.
		cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		top.addView(tvCancel, cancelParams);

		TextView tvSubmit = makeButton("确定", submitTextColor, submitTextSize);
		RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		top.addView(tvSubmit, submitParams);

		final WheelView wheelView = new WheelView(activity);
		wheelView.setItems(options);
		wheelView.setCyclic(!cycleDisable);
		wheelView.setTextColor(textFocusColor, textNormalColor);
		// The divider configuration is passed on only when one was set; otherwise the wheel keeps
		// its own.
		if (dividerConfig != null) {
			wheelView.setDividerConfig(dividerConfig);
		}
		wheelView.setCurrentItem(selectedIndex);
		root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int index = wheelView.getCurrentItem();
				if (onOptionPickListener != null) {
					// The string is looked up in options, the same array the wheel was filled
					// with, so the index and the text refer to the same entry.
					onOptionPickListener.onOptionPicked(index, options[index]);
				}
			}
		});

		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		//底部全宽显示
		Window window = dialog.getWindow();
		// Window settings are applied after setContentView and before show(), and the height wraps
		// the bar plus the wheel.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private TextView makeButton(String text, int color, int sizeSp) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		tv.setGravity(Gravity.CENTER);
		// Each button is as wide as its text plus 16 dp of padding on each side, which gives a
		// larger touch area than the text alone.
		tv.setPadding(dp2px(16), 0, dp2px(16), 0);
		return tv;
	}

	/**
	 * Converts dp to px with the activity's display metrics and truncates the result; for example,
	 * 16 dp at density 1.5 gives 24 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				activity.getResources().getDisplayMetrics());
	}
}
