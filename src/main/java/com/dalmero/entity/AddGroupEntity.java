package com.dalmero.entity;

/**
 * 新建策略组的返回 (10401)，GROUPID 为新组的标识
 */
public class AddGroupEntity {

	private String RETCODE;
	private String RETMSG;
	private String GROUPID;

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

	public String getGROUPID() {
		return GROUPID;
	}

	public void setGROUPID(String GROUPID) {
		this.GROUPID = GROUPID;
	}
}
