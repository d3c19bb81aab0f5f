/*
 * Groups three strings that its only constructor sets together.
 */
package com.dalmero.entity;

public class SetSpeechEntity {
	private String INVESTTYPE;
	private String MARKETID;
	private String INVESTID;
	public String getINVESTTYPE() {
		return INVESTTYPE;
	}
	/**
	 * Parameter names differ from the fields only in letter case, which is what lets these bare
	 * assignments reach the fields. Giving a parameter the field's exact name would turn its
	 * assignment into a self-assignment.
	 */
	public void setINVESTTYPE(String iNVESTTYPE) {
		INVESTTYPE = iNVESTTYPE;
	}
	public String getMARKETID() {
		return MARKETID;
	}
	public void setMARKETID(String mARKETID) {
		MARKETID = mARKETID;
	}
	public String getINVESTID() {
		return INVESTID;
	}
	public void setINVESTID(String iNVESTID) {
		INVESTID = iNVESTID;
	}
	public SetSpeechEntity(String iNVESTTYPE, String mARKETID, String iNVESTID) {
		super();
		INVESTTYPE = iNVESTTYPE;
		MARKETID = mARKETID;
		INVESTID = iNVESTID;
	}
}
