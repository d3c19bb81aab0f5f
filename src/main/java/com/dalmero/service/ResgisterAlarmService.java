/*
 * Re-registers the user's stored reminders with AlarmManager each time the service is created. The
 * user id is read from preferences into the shared Common.USERID; when it is empty, nothing is
 * scheduled. Each reminder with a non-empty alarm id gets a wakeup alarm that broadcasts to
 * AlarmService.MyReceiver at the time encoded in that id.
 */
package com.dalmero.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Tools;
import com.dalmero.db.ALService;
import com.dalmero.entity.RemindEntity;

import java.util.Calendar;
import java.util.List;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ResgisterAlarmService extends Service{

	private AlarmManager alarmManager;
	private Context mContext;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
		// Other services read the user id from this shared static field.
		Common.USERID = Tools.getPreString(mContext, "USERID");
		Logger.e("TAG1", "-----ResgisterAlarmService-------onCreate------>"+Common.USERID);
		if(Common.USERID != null && !"".equals(Common.USERID)){
			List<RemindEntity> remindList = ALService.getInstance(mContext).getAllData(Common.USERID);
			if(remindList !=null && remindList.size() >0){
				for(int i=0;i<remindList.size();i++){
					String strtiemid = remindList.get(i).getAlarmid();
					if(strtiemid != null && !"".equals(strtiemid)){
						setTime(strtiemid);
					}
				}
			}
		}
		Logger.e("TAG1", "----ResgisterAlarmService--------->"+Common.USERID);
	}
	
	/**
	 * The id string is the trigger time in epoch minutes (see AlarmService.getTimeid) and the
	 * PendingIntent request code. It must be numeric, or parsing throws NumberFormatException.
	 */
	private void setTime(String stimeid){
		Calendar calendar = Calendar.getInstance();
		long ll = Long.parseLong(stimeid);
		// Minutes to milliseconds: an id of 28000000 gives 28000000 × 60000 = 1680000000000 ms.
		calendar.setTimeInMillis(ll*60*1000);
		// The id must also fit in an int, or this parse throws NumberFormatException.
		int timeid = Integer.parseInt(stimeid); 
		Log.e("TAG1","--ResgisterAlarmService-设置闹钟时间为-timeid---"+timeid);
		long tt = calendar.getTimeInMillis();
		
		Intent intent = new Intent(mContext, AlarmService.MyReceiver.class);
		
//		PendingIntent.FLAG_ONE_SHOT：表示PendingIntent仅使用一次，
//		PendingIntent.FLAG_NO_CREATE：当前描述PendingIntent不会新建，而是去找当前描述的PendingIntent，如果找不到则失败，返回null，况且获取到了也不能使用，因为是null
//		PendingIntent.FLAG_CANCEL_CURRENT：当前描述的PendingIntent总是新建，用于取消已经存在的相同的PendingIntent
//		PendingIntent.FLAG_UPDATE_CURRENT：当前描述的PendingIntent已经存在的话，更新其中Intent数据，利用于Notification
		final PendingIntent pi = PendingIntent.getBroadcast(mContext, timeid, intent, 0); 
		
		// setExact exists from API 19, where plain set may be deferred and batched; older versions
		// fall back to set.
		if (Build.VERSION.SDK_INT >= 19){
			Log.e("TAG1","--ResgisterAlarmService-VERSION.SDK_INT---"+Build.VERSION.SDK_INT);
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, tt, pi);	
		}else{
			Log.e("TAG1","-ResgisterAlarmService-s-VERSION.SDK_INT---"+Build.VERSION.SDK_INT);
			alarmManager.set(AlarmManager.RTC_WAKEUP, tt, pi);	
		}
	    Logger.e("TAG1","----ResgisterAlarmService---设置闹钟时间为----->"+calendar.getTime().toLocaleString());
		
	}
	
}
