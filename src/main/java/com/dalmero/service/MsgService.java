/*
 * Fetches new alarms for the current user over HTTPS when started with "msg" 1, and saves them
 * locally through MessageService. The reply is parsed with Gson, and only RETCODE "00000" leads to
 * a save; failures are ignored.
 */
package com.dalmero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.db.MessageService;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.MessageAlarmEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class MsgService extends Service{

	private Context mContext;
	private int msg;
	private static Gson gson = new Gson();
	private List<AlarmsEntity> lista;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent maps to 0, so no request is made.
		msg = intent != null ? intent.getIntExtra("msg", 0) : 0;
		if (msg == 1) {// 更新未读信息
			getMessageData();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	private void getMessageData(){
		HttpRequest request1 = new HttpRequest();
		RequestParams params = Params_common.getNewAlarm(mContext,Common.USERID,"");
		request1.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG1", "--MsgService-getNewAlarm--json->"+json);
				MessageAlarmEntity messageAlarmE = gson.fromJson(json, MessageAlarmEntity.class);
				String retCode = messageAlarmE.getRETCODE();//成功返回00000
				if("00000".equals(retCode)){
					// Kept in a field, so it holds the most recent successful alarm list.
					lista = messageAlarmE.getALARMS();
					MessageService.getInstance(mContext).saveAll(lista, "0", Common.USERID);
				}
			}
			
			// Failures are dropped: nothing is stored and no retry is scheduled.
			@Override
			public void onFailure(int errorNo, String strMsg) {
			}
		});
		
	}

}
