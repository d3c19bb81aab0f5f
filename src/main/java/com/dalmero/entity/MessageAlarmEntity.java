package com.dalmero.entity;

import java.util.List;

/**
 * 新提醒 (10600)，ALARMS 存入 MessageService
 */
public class MessageAlarmEntity {

	private String RETCODE;
	private List<AlarmsEntity> ALARMS;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public List<AlarmsEntity> getALARMS() {
		return ALARMS;
	}

	public void setALARMS(List<AlarmsEntity> ALARMS) {
		this.ALARMS = ALARMS;
	}
}
