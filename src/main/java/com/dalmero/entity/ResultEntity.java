/*
 * Holds the common reply fields (code, message, flag, alarm-setting count and order id) plus a
 * DATA object of type PDataEntity, each set and read through plain accessors.
 */
package com.dalmero.entity;

public class ResultEntity {
	// 公共信息
	private String RETCODE;	// 返回码
	private String RETMSG;	// 返回信息
	private String FLAG;	// 标识信息
	/**
	 * The alarm-setting count is a String, so it must be parsed before use as a number.
	 */
	private String ALARMSETNUMS;	// 预警设置数量
	private String ORDERID;// 支付的订单id
	private PDataEntity DATA;
	/**
	 * Prints DATA before ALARMSETNUMS and ORDERID, an order that differs from the field
	 * declarations.
	 */
	@Override
	public String toString() {
		return "ResultEntity{" +
				"RETCODE='" + RETCODE + '\'' +
				", RETMSG='" + RETMSG + '\'' +
				", FLAG='" + FLAG + '\'' +
				", DATA=" + DATA +
				", ALARMSETNUMS='" + ALARMSETNUMS + '\'' +
				", ORDERID='" + ORDERID + '\'' +
				'}';
	}
	public String getORDERID() {
		return ORDERID;
	}
	public void setORDERID(String ORDERID) {
		this.ORDERID = ORDERID;
	}
	public String getALARMSETNUMS() {
		return ALARMSETNUMS;
	}
	public void setALARMSETNUMS(String aLARMSETNUMS) {
		ALARMSETNUMS = aLARMSETNUMS;
	}
	public PDataEntity getDATA() {
		return DATA;
	}
	public void setDATA(PDataEntity dATA) {
		DATA = dATA;
	}
	public String getFLAG() {
		return FLAG;
	}
	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}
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
	
}
