/*
 * Logs the action of each broadcast it gets. On the first one in this process it starts
 * ResgisterAlarmService. The static flag goes back to true only when the process restarts.
 */
package com.dalmero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmero.common.Logger;
import com.dalmero.service.ResgisterAlarmService;

public class BootBroadcastReceiver extends BroadcastReceiver {

	private static boolean isFirst = true;

	@Override
	public void onReceive(Context context, Intent intent) {

		Logger.e("TAG1", "--BootBroadcastReceiver---intent.getAction()------>"	+ intent.getAction());
		Logger.e("TAG1", "--BootBroadcastReceiver---isf------>"+ isFirst);

		if (isFirst) {
			Intent intents = new Intent(context, ResgisterAlarmService.class);
			context.startService(intents);
			isFirst = false;
		}

	}

}
