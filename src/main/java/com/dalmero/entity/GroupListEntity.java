package com.dalmero.entity;

import java.util.List;

/**
 * 策略组列表 (10400)
 */
public class GroupListEntity {

	private String RETCODE;
	private String RETMSG;
	private List<GroupsEntity> GROUPS;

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

	public List<GroupsEntity> getGROUPS() {
		return GROUPS;
	}

	public void setGROUPS(List<GroupsEntity> GROUPS) {
		this.GROUPS = GROUPS;
	}
}
