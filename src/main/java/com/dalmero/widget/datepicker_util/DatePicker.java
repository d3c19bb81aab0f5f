/*
 * Configuration is stored in fields through the setters and read only in show(). show() builds a
 * new Dialog and view tree on every call, so settings changed afterwards apply only to the next
 * show(). The wheels hold the years and the two-digit months as strings, and the submit click
 * reads the wheels' current positions back into those same arrays.
 */
package com.dalmero.widget.datepicker_util;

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

import java.util.Calendar;

/**
 * 年月选择器：弹出框里并排两个滚轮(年、月)，按“确定”时把选中的年和两位数的月(如 "2016"、"03")交给监听器。
 * 各项设置要在 show() 之前调用。
 */
public class DatePicker {

	public interface OnYearMonthPickListener {
		void onDatePicked(String year, String month);
	}

	private Activity activity;
	private int gravity = Gravity.BOTTOM;
	private int startYear;
	private int endYear;
	private int selectedYear;
	private int selectedMonth;
	private OnYearMonthPickListener onYearMonthPickListener;

	/**
	 * @param mode 1 为年月模式，也是应用唯一用到的模式
	 */
	public DatePicker(Activity activity, int mode) {
		this.activity = activity;
		Calendar calendar = Calendar.getInstance();
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH) + 1;
		// Together with endYear, this gives a default range of 21 years centred on the current
		// year; e.g. 2016 gives 2006 to 2026.
		startYear = selectedYear - 10;
		endYear = selectedYear + 10;
	}

	/** 弹出框在屏幕上的位置，默认底部 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	/** 可选的年份，含两端 */
	public void setRange(int startYear, int endYear) {
		this.startYear = startYear;
		this.endYear = endYear;
	}

	/** 打开时选中的年月(月为 1-12)；不在范围内的年或月从第一项开始 */
	public void setSelectedItem(int year, int month) {
		this.selectedYear = year;
		this.selectedMonth = month;
	}

	public void setOnDatePickListener(OnYearMonthPickListener listener) {
		this.onYearMonthPickListener = listener;
	}

	public void show() {
		// The dialog is local to this call, so the picker keeps no handle on it after show()
		// returns.
		final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		RelativeLayout top = new RelativeLayout(activity);
		root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));

		TextView tvCancel = makeText("取消", Color.BLACK);
		RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		top.addView(tvCancel, cancelParams);

		TextView tvSubmit = makeText("确定", activity.getResources().getColor(R.color.blue1));
		RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		top.addView(tvSubmit, submitParams);

		// Inclusive range: 2006 to 2026 gives 21 entries, with index 0 being startYear.
		final String[] years = new String[endYear - startYear + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(startYear + i);
		}
		final String[] months = new String[12];
		for (int i = 0; i < 12; i++) {
			// Pads months 1-9 with a leading zero: index 2 gives "03" and index 9 gives "10".
			months[i] = (i < 9 ? "0" : "") + (i + 1);
		}

		LinearLayout wheels = new LinearLayout(activity);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		wheels.setGravity(Gravity.CENTER_VERTICAL);
		root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		final WheelView yearView = new WheelView(activity);
		yearView.setItems(years);
		// Converts the year to a wheel index; e.g. 2016 with startYear 2006 is index 10.
		yearView.setCurrentItem(selectedYear - startYear);
		wheels.addView(yearView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(makeText("年", Color.BLACK));

		final WheelView monthView = new WheelView(activity);
		monthView.setItems(months);
		// The month is 1-12, so it is shifted down to a 0-11 index.
		monthView.setCurrentItem(selectedMonth - 1);
		wheels.addView(monthView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(makeText("月", Color.BLACK));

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
				if (onYearMonthPickListener != null) {
					// The indexes come from the wheels at the moment of the click, so the values
					// passed are what is showing, not selectedYear or selectedMonth, which are
					// never updated.
					onYearMonthPickListener.onDatePicked(years[yearView.getCurrentItem()],
							months[monthView.getCurrentItem()]);
				}
			}
		});

		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		// Full screen width with content height; with the default Gravity.BOTTOM the picker sits
		// as a sheet along the bottom edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private TextView makeText(String text, int color) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(dp2px(16), 0, dp2px(16), 0);
		return tv;
	}

	/**
	 * The result is truncated; e.g. 48 dp at density 1.5 gives 72 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				activity.getResources().getDisplayMetrics());
	}
}
