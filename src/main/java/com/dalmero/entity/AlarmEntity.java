package com.dalmero.entity;

import java.util.List;

/**
 * 可设置的预警类型列表 (10602、10603)
 */
public class AlarmEntity {

	private String RETCODE;
	private String RETMSG;
	private List<AlarmTypesEntity> ALARMTYPES;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public String getRETMSG() {
		return RETMSG;
	}

	public void setRETMSG(String RETMSG) {
		this.RETMSG = RETMSG;
	}

	public List<AlarmTypesEntity> getALARMTYPES() {
		return ALARMTYPES;
	}

	public void setALARMTYPES(List<AlarmTypesEntity> ALARMTYPES) {
		this.ALARMTYPES = ALARMTYPES;
	}
}
