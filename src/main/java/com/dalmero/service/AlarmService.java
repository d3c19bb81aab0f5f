/*
 * Schedules and cancels exact wake-up alarms for reminders, then replays the reminders when they
 * fire. A type 1 start sets an alarm at hour:minute on the day given by date; a type 2 start
 * cancels an alarm by its id. Each alarm's PendingIntent targets MyReceiver, with the minute-based
 * timeid as its request code. When it fires, MyReceiver sets the static alarmid and signals the
 * static handler. The handler looks up the reminder and starts InvestSpeechService with its
 * content. It reschedules repeating reminders. Static mContext and alarmManager come from
 * onCreate.
 */
package com.dalmero.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Tools;
import com.dalmero.db.ALService;
import com.dalmero.entity.RemindEntity;

import java.util.Calendar;

public class AlarmService extends Service {
	private static Context mContext;
	private MyReceiver myReceiver;

	private int type;
	private static String alarmid="";
	private static AlarmManager alarmManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		Common.USERID = Tools.getPreString(mContext, "USERID");
		// 实例化过滤器并设置要过滤的广播
		IntentFilter intentFiler = new IntentFilter();
		// MyReceiver is registered for this action, while the alarms name MyReceiver's class
		// directly in their intents.
		intentFiler.addAction("com.investment.action.ALARM");// 此处设定为隐试启动
		myReceiver = new MyReceiver();
		registerReceiver(myReceiver, intentFiler);
		alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
		
		Logger.e("TAG1", "-----AlarmService-------onCreate------>");

	}

	@Override
	public void onDestroy() {
		Logger.e("TAG1", "-----AlarmService-------onDestroy------>");
		// When destroyed, the service starts itself again through the stored context.
		Intent intents = new Intent(mContext , AlarmService.class);
		mContext.startService(intents);
		super.onDestroy();

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private  void setTime(long date, int hourOfDay , int minute){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.set(calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(calendar.MINUTE, minute);
		calendar.set(calendar.SECOND,0);
		calendar.set(calendar.MILLISECOND,0);
		long tt = calendar.getTimeInMillis();
		// The minute count doubles as the PendingIntent request code. With flags 0, a second alarm
		// in the same minute gets the same PendingIntent and replaces the first.
		int timeid = getTimeid(tt);

		Log.e("TAG1", "--s-设置闹钟时间为-timeid---" + timeid);

		Intent intent = new Intent(mContext , MyReceiver.class);

		PendingIntent pi = PendingIntent.getBroadcast(mContext, timeid, intent, 0);


		// setExact is used from KITKAT on, because set is inexact there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Log.e("TAG1", "--s-VERSION.SDK_INT---" + Build.VERSION.SDK_INT);
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, tt, pi);
		} else {
			Log.e("TAG1", "-1111-s-VERSION.SDK_INT---" + Build.VERSION.SDK_INT);
			alarmManager.set(AlarmManager.RTC_WAKEUP, tt, pi);
		}
		Logger.e("TAG1", "-------设置闹钟时间为----->"+calendar.getTime().toLocaleString());
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setNewTime(String alramType, String oldalarmid){
		Calendar calendar = Calendar.getInstance();
		Log.e("TAG1", "--new-设置闹钟时间为-alramType---" + alramType);
		// Type "1" moves ahead one day, "2" seven days and "3" one calendar month. Any other value
		// keeps the current minute.
		if("1".equals(alramType)) {
			calendar.add(Calendar.DAY_OF_MONTH,1);
		} else if("2".equals(alramType)) {
			calendar.add(Calendar.DAY_OF_MONTH,7);
		} else if("3".equals(alramType)) {
			calendar.add(Calendar.MONTH,1);
		}

		calendar.set(calendar.SECOND,0);
		calendar.set(calendar.MILLISECOND,0);
		long tt = calendar.getTimeInMillis();
		int timeid = getTimeid(tt);
		PendingIntent pi = PendingIntent.getBroadcast(mContext, timeid, new Intent(mContext, MyReceiver.class), 0);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, tt, pi);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, tt, pi);
		}
		// The stored reminder's id is replaced by the new timeid, so the handler can find it when
		// the next alarm fires.
		ALService.getInstance(mContext).update1(Common.USERID, oldalarmid, ""+timeid);
		Logger.e("TAG1", "-----new--设置闹钟时间为----->"+calendar.getTime().toLocaleString());
	}

	private void cancle(int calarmid){
		Logger.e("TAG1", "-------cancle--->");
		Intent intent = new Intent(mContext , MyReceiver.class);

		// The same target class and request code give a PendingIntent that matches the one setTime
		// made, which cancel needs.
		PendingIntent pi = PendingIntent.getBroadcast(mContext, calarmid, intent, 0);

		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pi);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// type为1代表设置闹钟  为2代表取消闹钟
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		type = intent.getIntExtra("type", 0);
		Logger.e("TAG1", "-------onStartCommand-type-->"+type);

		if(1 == type) {	// 设置闹钟
			int hour = intent.getIntExtra("hour", 0);
			int min = intent.getIntExtra("min", 0);
			intent.getStringExtra("alarmType");
			setTime(intent.getLongExtra("date", System.currentTimeMillis()), hour , min);
		} else if (2 == type) {	// 取消闹钟
			String calarmid1 = intent.getStringExtra("calarmid");

			// calarmid must be a decimal timeid string; parseInt throws NumberFormatException if
			// it is missing or not numeric.
			int calarmid = Integer.parseInt(calarmid1);
			cancle(calarmid);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	// 时间戳 精确到分
	public static int getTimeid(long ltime) {
		// Converts milliseconds to whole minutes since the epoch, truncating: 150,000 ms gives 2.
		return (int) (ltime/1000/60);
	}

	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Looks up the reminder stored under the current user and the id MyReceiver set just
			// before.
			RemindEntity remindE = ALService.getInstance(mContext).getData(Common.USERID, alarmid);
			if(remindE!=null) {
				Common.spService = new Intent(mContext, InvestSpeechService.class);
				Common.spService.putExtra("msg", 4);
				Common.spService.putExtra("alarmcontent", remindE.getAlarmcontent());
				mContext.startService(Common.spService);
				String stra = remindE.getAlarmtype();
				// Type "0" is not rescheduled. Other types go to setNewTime, which also renames
				// the stored id.
				if(!"0".equals(stra)) {
					setNewTime(stra, remindE.getAlarmid());
				}
			}
		}
	};

	public static class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
	        Calendar calendar = Calendar.getInstance();
			// The id comes from the arrival time through Tools.getTimeid and reaches the handler
			// through the static alarmid field.
			alarmid = ""+Tools.getTimeid(calendar.getTimeInMillis());
			handler.sendEmptyMessage(0);
			Logger.e("TAG1", "-----MyReceiver-------AlarmReceiver1------>"+calendar.getTime().toLocaleString());
		}
	}

}
