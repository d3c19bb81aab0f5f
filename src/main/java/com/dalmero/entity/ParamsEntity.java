/*
 * Holds three text values, TYPE, HINT and INPUTTYPE, through plain accessors with no checks.
 * serialVersionUID is fixed at 1L, so added fields do not break loading older serialized copies.
 */
package com.dalmero.entity;

import java.io.Serializable;

public class ParamsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String TYPE;
	private String HINT;
	private String INPUTTYPE;
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getHINT() {
		return HINT;
	}
	public void setHINT(String hINT) {
		HINT = hINT;
	}
	public String getINPUTTYPE() {
		return INPUTTYPE;
	}
	public void setINPUTTYPE(String iNPUTTYPE) {
		INPUTTYPE = iNPUTTYPE;
	}

}
