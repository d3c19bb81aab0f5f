/*
 * Holds a response of a result code, a message, a numeric BALANCE and three text fields, CARDFLAG,
 * PAYPASSWORDFLAG and CARDNO, through plain accessors with no validation.
 */
package com.dalmero.entity;

public class My_Wallet_Entity {
	private String RETCODE;
	private String RETMSG;
	/**
	 * A double, so it reads 0.0 when never set, and amounts such as 0.1 are binary approximations.
	 */
	private double BALANCE;
	private String CARDFLAG;
	private String PAYPASSWORDFLAG;
	private String CARDNO;
	public String getRETCODE() {
		return RETCODE;
	}
	public void setRETCODE(String rETCODE) {
		RETCODE = rETCODE;
	}
	public String getRETMSG() {
		return RETMSG;
	}
	public void setRETMSG(String rETMSG) {
		RETMSG = rETMSG;
	}
	public double getBALANCE() {
		return BALANCE;
	}
	public void setBALANCE(double bALANCE) {
		BALANCE = bALANCE;
	}
	public String getCARDFLAG() {
		return CARDFLAG;
	}
	public void setCARDFLAG(String cARDFLAG) {
		CARDFLAG = cARDFLAG;
	}
	public String getPAYPASSWORDFLAG() {
		return PAYPASSWORDFLAG;
	}
	public void setPAYPASSWORDFLAG(String pAYPASSWORDFLAG) {
		PAYPASSWORDFLAG = pAYPASSWORDFLAG;
	}
	public String getCARDNO() {
		return CARDNO;
	}
	public void setCARDNO(String cARDNO) {
		CARDNO = cARDNO;
	}

}
