/*
 * Wraps a list of InvestsItemEntity with the RETCODE and RETMSG status strings. No field is
 * validated, and INVESTS stays null until setINVESTS is called.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

public class InvestsEntity0 implements Serializable {
	private String RETCODE;
	private String RETMSG;
	private List<InvestsItemEntity> INVESTS;
	
	public String getRETCODE() {
		return RETCODE;
	}
	public void setRETCODE(String rETCODE) {
		RETCODE = rETCODE;
	}
	/**
	 * Hands out the stored list itself, so changes made through it show up here.
	 */
	public List<InvestsItemEntity> getINVESTS() {
		return INVESTS;
	}
	public void setINVESTS(List<InvestsItemEntity> iNVESTS) {
		INVESTS = iNVESTS;
	}
	public String getRETMSG() {
		return RETMSG;
	}
	public void setRETMSG(String rETMSG) {
		RETMSG = rETMSG;
	}
	
}
