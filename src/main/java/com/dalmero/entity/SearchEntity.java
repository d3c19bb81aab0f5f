/*
 * Carries RETCODE and RETMSG strings plus a list of InvestsItemEntity. Unlike its serializable
 * neighbours, it neither implements Serializable nor overrides toString.
 */
package com.dalmero.entity;

import java.util.List;

public class SearchEntity {
	private String RETMSG;
	private String RETCODE;
	private List<InvestsItemEntity> INVESTS;

	public String getRETCODE() {
		return RETCODE;
	}
	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public List<InvestsItemEntity> getINVESTS() {
		return INVESTS;
	}

	public void setINVESTS(List<InvestsItemEntity> INVESTS) {
		this.INVESTS = INVESTS;
	}

	public String getRETMSG() {
		return RETMSG;
	}
	public void setRETMSG(String RETMSG) {
		this.RETMSG = RETMSG;
	}
}
