/*
 * Sets up one WheelView from the inflated layout as a list picker that does not wrap around, and
 * remembers which entry is selected. initDateTimePicker attaches an adapter over the list, jumps
 * to the starting index and registers a listener that copies each new index into i_type, which
 * getType returns.
 */
package com.dalmero.wheel;

import android.view.View;

import com.invest.dalmero.R;

import java.util.List;

public class WheelMain {
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	private int i_type=0;
	public int screenheight;
	private View view;
	/**
	 * These are static, so every WheelMain shares the same bounds.
	 */
	private static int START_YEAR = 1990, END_YEAR = 2100;
	private boolean hasSelectTime;
	private int currentid=0;

	public WheelMain(View view) {
		this.view = view;
		hasSelectTime = false;
		setView(view);
	}

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
		setView(view);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public static int getSTART_YEAR() {
		return START_YEAR;
	}

	public static void setSTART_YEAR(int sTART_YEAR) {
		START_YEAR = sTART_YEAR;
	}

	public static int getEND_YEAR() {
		return END_YEAR;
	}

	public static void setEND_YEAR(int eND_YEAR) {
		END_YEAR = eND_YEAR;
	}

	public void initDateTimePicker(int year, int month, int day, java.util.List<String> lists,int currentid) {
		initDateTimePicker(year, month, lists,currentid);

	}

	public void initDateTimePicker(int year, int month, java.util.List<String> lists,int currentid) {

		wv_year = (WheelView) view.findViewById(R.id.year);
		// The range 1..size gives an item count equal to the list size, e.g. 5 entries give 5
		// items at indexes 0 to 4.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1,lists.size(),
				lists);
		wv_year.setAdapter(numericWheelAdapter1);
		wv_year.setCyclic(false);
		wv_year.setCurrentItem(currentid);
		i_type=currentid;
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				i_type = newValue;
			}
		};
		wv_year.addChangingListener(wheelListener_year);

		int textSize;
		if (hasSelectTime) {
			// Integer division happens first: a height of 1920 pixels gives 19*3 = 57 with
			// hasSelectTime, or 19*4 = 76 without it.
			textSize = (screenheight / 100) * 3;
		} else {
			textSize = (screenheight / 100) * 4;
		}
		wv_year.TEXT_SIZE=textSize;
	}

	public int getType() {
		return i_type;
	}

}
