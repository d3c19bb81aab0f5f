package com.dalmero.entity;

import java.util.List;

/**
 * 关注列表 / 策略组成员列表 (10300、10405)
 */
public class AttentionListEntity {

	private String RETCODE;
	private String RETMSG;
	private List<InvestsEntity> INVESTS;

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

	public List<InvestsEntity> getINVESTS() {
		return INVESTS;
	}

	public void setINVESTS(List<InvestsEntity> INVESTS) {
		this.INVESTS = INVESTS;
	}
}
