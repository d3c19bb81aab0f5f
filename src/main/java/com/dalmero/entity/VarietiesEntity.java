/*
 * Holds five String fields for one variety record, each set and read through a plain accessor, and
 * renders all five through toString.
 */
package com.dalmero.entity;

import java.io.Serializable;

public class VarietiesEntity implements Serializable {

	private String INVESTID;
	private String MARKETID;
	private String INVESTNAME;
	private String INVESTTYPE;
	private String VERSIONID;

	public String getINVESTID() {
		return INVESTID;
	}
	/**
	 * The parameter spelled iNVESTID differs from the field name, so the bare assignment reaches
	 * the field without needing this.
	 */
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
	public String getVERSIONID() {
		return VERSIONID;
	}
	public void setVERSIONID(String vERSIONID) {
		VERSIONID = vERSIONID;
	}

	@Override
	public String toString() {
		// Concatenation prints an unset field as null; a fresh instance yields INVESTID=null and
		// likewise for the other four fields.
		return "VarietiesEntity [INVESTID=" + INVESTID + ", MARKETID=" + MARKETID + ", INVESTNAME=" + INVESTNAME
				+ ", INVESTTYPE=" + INVESTTYPE + ", VERSIONID=" + VERSIONID + "]";
	}
	
	
	
}
