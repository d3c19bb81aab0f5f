/*
 * Holds one position record as six text values, set and read through plain accessors with no
 * parsing, so numeric values must be converted by the caller. toString prints all six as
 * NAME=value pairs, with null for any unset one.
 */
package com.dalmero.entity;

import java.io.Serializable;

public class PDataEntity implements Serializable{
	/**
	 * Fixed at 1L, so adding or removing fields still lets older serialized copies load, with
	 * missing fields left null; only incompatible changes such as retyping a field fail.
	 */
	private static final long serialVersionUID = 1L;
	
	//持有仓位
	private String DEPAMOUNT;
	//持有方向	M多 / W空 / P观望 / S平仓
	private String DIRECTION;
	//持仓均价
	private String HOLDPRICE;
	//持有份数
	private String HOLDNUMS;
	//总价值
	private String BONDVALUE;
	//持有盈亏
	private String HOLDNET;
	public String getHOLDNET() {
		return HOLDNET;
	}
	public void setHOLDNET(String hOLDNET) {
		HOLDNET = hOLDNET;
	}
	
	public String getDEPAMOUNT() {
		return DEPAMOUNT;
	}
	public void setDEPAMOUNT(String dEPAMOUNT) {
		DEPAMOUNT = dEPAMOUNT;
	}
	public String getDIRECTION() {
		return DIRECTION;
	}
	public void setDIRECTION(String dIRECTION) {
		DIRECTION = dIRECTION;
	}
	public String getHOLDPRICE() {
		return HOLDPRICE;
	}
	public void setHOLDPRICE(String hOLDPRICE) {
		HOLDPRICE = hOLDPRICE;
	}
	public String getHOLDNUMS() {
		return HOLDNUMS;
	}
	public void setHOLDNUMS(String hOLDNUMS) {
		HOLDNUMS = hOLDNUMS;
	}
	public String getBONDVALUE() {
		return BONDVALUE;
	}
	public void setBONDVALUE(String bONDVALUE) {
		BONDVALUE = bONDVALUE;
	}
	@Override
	public String toString() {
		return "PDataEntity [DEPAMOUNT=" + DEPAMOUNT + ", DIRECTION=" 
				+ DIRECTION + ", HOLDPRICE=" + HOLDPRICE
				+ ", HOLDNUMS=" + HOLDNUMS + ", BONDVALUE=" + BONDVALUE
				+ ", HOLDNET=" + HOLDNET + "]";
	}

}
