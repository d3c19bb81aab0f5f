/*
 * Carries the reply to a payment request: a return code and message plus the PREPAY_ID and
 * ORDERSTRING values, each stored and read back unchanged through its getter and setter, with
 * toString printing all four fields.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding, removing or renaming a field changes it.
 */
public class PayEntity implements Serializable{
	private String RETCODE;    // 返回码
	private String RETMSG;     // 返回信息
	private String PREPAY_ID;  // 预支付交易会话标识
	private String ORDERSTRING; // 交易订单串
	
	@Override
	public String toString() {
		return "PayEntity{" +
				"RETCODE='" + RETCODE + '\'' +
				", RETMSG='" + RETMSG + '\'' +
				", PREPAY_ID='" + PREPAY_ID + '\'' +
				", ORDERSTRING='" + ORDERSTRING + '\'' +
				'}';
	}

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

	public String getPREPAY_ID() {
		return PREPAY_ID;
	}

	public void setPREPAY_ID(String PREPAY_ID) {
		this.PREPAY_ID = PREPAY_ID;
	}

	public String getORDERSTRING() {
		return ORDERSTRING;
	}

	public void setORDERSTRING(String ORDERSTRING) {
		this.ORDERSTRING = ORDERSTRING;
	}
}
