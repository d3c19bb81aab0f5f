/*
 * Serializable bean holding one invest item's four identifying strings, with plain accessors and a
 * quoting toString.
 */
package com.dalmero.entity;

import java.io.Serializable;

public class InvestsItemEntity implements Serializable {
	private String INVESTID;
	private String MARKETID;
	private String INVESTNAME;
	private String INVESTTYPE;
	
	/**
	 * Each value is wrapped in single quotes, so an INVESTID of 7 prints as INVESTID='7', an empty
	 * one as INVESTID='' and an unset one as INVESTID='null'.
	 */
	@Override
	public String toString() {
		return "InvestsItemEntity{" +
				"INVESTID='" + INVESTID + '\'' +
				", MARKETID='" + MARKETID + '\'' +
				", INVESTNAME='" + INVESTNAME + '\'' +
				", INVESTTYPE='" + INVESTTYPE + '\'' +
				'}';
	}

	public String getINVESTID() {
		return INVESTID;
	}
	public void setINVESTID(String iNVESTID) {
		INVESTID = iNVESTID;
	}
	public String getMARKETID() {
		return MARKETID;
	}
	public void setMARKETID(String mARKETID) {
		MARKETID = mARKETID;
	}
	public String getINVESTNAME() {
		return INVESTNAME;
	}
	public void setINVESTNAME(String iNVESTNAME) {
		INVESTNAME = iNVESTNAME;
	}
	public String getINVESTTYPE() {
		return INVESTTYPE;
	}
	public void setINVESTTYPE(String iNVESTTYPE) {
		INVESTTYPE = iNVESTTYPE;
	}
	
	
}
