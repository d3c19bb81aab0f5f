/*
 * Shows an alert dialog holding a date picker and a 24-hour time picker, both set from the parsed
 * start value, with one of them hidden by type. Confirm and cancel each pass the pickers' current
 * value, formatted by type, to the listener. dismiss closes the dialog if show has built one.
 */
package com.dalmero.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.invest.dalmero.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期或时间选择对话框。初始值格式为 "yyyy年MM月dd日HH:mm"(解析不了时用当前时间)。
 * type 1 选日期，返回 "yyyy年MM月dd日"；type 2 选时间，返回 "HH:mm"。
 * 按钮只回调监听器，由监听器关闭对话框。
 */
public class DateTimePickDialogUtil {

	public interface ClickListenerInterface {
		public void doConfirm(String dateTimeStr);
		public void doCancel(String dateTimeStr);
	}

	private Context context;
	private Activity activity;
	private String initDateTime;
	/**
	 * A value of 1 selects the date picker; any other value shows the time picker and uses the
	 * HH:mm format.
	 */
	private int type;
	private AlertDialog ad;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private ClickListenerInterface clickListenerInterface;

	public DateTimePickDialogUtil(Context context, Activity activity, String initDateTime, int type) {
		this.context = context;
		this.activity = activity;
		this.initDateTime = initDateTime;
		this.type = type;
	}

	/**
	 * This must be set before the user presses a button, because both handlers call the listener
	 * without a null check.
	 */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	public void show() {
		Calendar calendar = Calendar.getInstance();
		try {
			// The pattern and its formatting use the default locale, and a string that does not
			// match leaves the calendar at the current time.
			calendar.setTime(new SimpleDateFormat("yyyy年MM月dd日HH:mm").parse(initDateTime));
		} catch (ParseException e) {
			// 保持当前时间
		}

		View view = LayoutInflater.from(context).inflate(R.layout.datetime_pick_dialog, null);
		datePicker = (DatePicker) view.findViewById(R.id.dtp_date);
		timePicker = (TimePicker) view.findViewById(R.id.dtp_time);
		// The month is zero-based in both Calendar and DatePicker, so it is passed through
		// unchanged.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		if (type == 1) {
			timePicker.setVisibility(View.GONE);
		} else {
			datePicker.setVisibility(View.GONE);
		}

		ad = new AlertDialog.Builder(activity)
				.setTitle(type == 1 ? "选择日期" : "选择时间")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clickListenerInterface.doConfirm(getText());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clickListenerInterface.doCancel(getText());
					}
				})
				.show();
	}

	public void dismiss() {
		if (ad != null) {
			ad.dismiss();
		}
	}

	/** 选择器当前的值：type 1 为 "yyyy年MM月dd日"，type 2 为 "HH:mm" */
	private String getText() {
		Calendar calendar = Calendar.getInstance();
		// Both pickers are read whatever the type, so the hidden one still holds its start value
		// and only the pattern decides what is shown; for type 2 the date part is dropped.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		String pattern = type == 1 ? "yyyy年MM月dd日" : "HH:mm";
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}
}
