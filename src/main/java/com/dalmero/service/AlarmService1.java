/*
 * A service whose lifecycle callbacks only write log lines. It registers no receiver, schedules
 * nothing and keeps no shared state. onStartCommand logs and then returns the default Service
 * result for each start, so repeated starts behave the same way.
 */
package com.dalmero.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalmero.common.Logger;

import java.util.Calendar;

public class AlarmService1 extends Service {
	private Context mContext;
	private MyReceiver myReceiver;
	private int counter = 0;
	private int type;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		myReceiver = new MyReceiver();
		Logger.e("TAG1", "-----AlarmService-------onCreate------>");

	}

	@Override
	public void onDestroy() {
		Logger.e("TAG1", "-----AlarmService-------onDestroy------>");
		super.onDestroy();

	}



	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.e("TAG1", "-------onStartCommand----AlarmService1-->");

		return super.onStartCommand(intent, flags, startId);
	}



	/**
	 * Logs the current time on each broadcast it receives and does nothing else; it keeps no state
	 * and starts no work.
	 */
	public  static class MyReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent) {

	        Calendar calendar = Calendar.getInstance();
			Logger.e("TAG1", "-----AlarmService-------AlarmReceiver1------>"+calendar.getTime().toLocaleString());
		}
	}
}
