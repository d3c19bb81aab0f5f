/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding one wheel of list
 * entries, and reports the chosen index to a listener the caller supplies. onCreate calls init,
 * which hands the list and starting index to WheelMain. WheelMain tracks the selected index, and
 * both button clicks and cancel read it through getType. setClicklistener must be called before
 * any button is tapped or the dialog is cancelled, because every path calls the listener directly.
 */
package com.dalmero.wheel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.invest.dalmero.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class ConfirmDialog extends Dialog {

	/**
	 * Both callbacks receive the wheel's current index, which is a position in the list, not a
	 * value taken from it.
	 */
	public interface ClickListenerInterface {
		public void doCancel(int type);
		public void doConfirm(int type);
	}

	private Context mContext;
	private Activity mActivity;
	private java.util.List<String> lists;
	WheelMain wheelMain;
	private ClickListenerInterface clickListenerInterface;
	private int currentid;

	@SuppressLint("SimpleDateFormat")
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


	public ConfirmDialog(Context context, Activity activity,List<String> list,int currentid) {
		super(context, R.style.ActionSheetDialogStyle);
		this.lists = list;
		this.mContext = context;
		this.mActivity = activity;
		this.currentid=currentid;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}




	@SuppressLint("SimpleDateFormat")
	public void init() {

		View timepickerview = LayoutInflater.from(mContext).inflate(R.layout.timepicker, null);     //获取自定义布局
		ScreenInfo screenInfo = new ScreenInfo(mActivity);		//获取屏幕信息
		wheelMain = new WheelMain(timepickerview);				//创建了一个wheelMain对象
		// screenheight must be set before initDateTimePicker, because the wheel text size is
		// computed from it there; left at zero, the text size would come out as zero.
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.initDateTimePicker(1, 1, 1 ,lists, currentid);		//初始化时间选择器

		TextView tv_ok = (TextView) timepickerview.findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) timepickerview.findViewById(R.id.tv_cancel);
		tv_ok.setOnClickListener(new clickListener());
		tv_cancel.setOnClickListener(new clickListener());

		setContentView(timepickerview);						//设置自定义布局为对话框的内容视图

		//设置对话框底部水平居中显示及其他属性
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);            //初始化布局方向
		DisplayMetrics d = mContext.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();		//获取对话框当前的参数值
		// Together with bottom gravity, this stretches the sheet from edge to edge, e.g. 1080
		// pixels wide on a display 1080 pixels wide.
		lp.width = (int) (d.widthPixels);					//设置对话框宽度为屏幕宽度
		lp.x=0;                                             //新位置X坐标
		lp.y=0;												//新位置Y坐标
		dialogWindow.setAttributes(lp);						//将属性设置给窗体
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	public void cancel() {
		super.cancel();
		// Runs after the base cancel, so back presses and other cancels also report the current
		// index through doCancel.
		clickListenerInterface.doCancel(wheelMain.getType());
	}


	private class clickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			// Neither button closes the dialog here; dismissing it is left to the listener.
			case R.id.tv_cancel:
				clickListenerInterface.doCancel(wheelMain.getType());
				break;
			case R.id.tv_ok:
				clickListenerInterface.doConfirm(wheelMain.getType());
				break;

			default:
				break;
			}
		}

	}
}
