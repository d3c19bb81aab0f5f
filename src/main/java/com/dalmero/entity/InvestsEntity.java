/*
 * Carries one invest record together with a RETCODE and RETMSG status pair, a nested DataEntity
 * and a list of AlarmTypesEntity, so one object holds both status and payload. The accessors only
 * store and return references, and toString flattens everything into one line.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

public class InvestsEntity implements Serializable {
	
	/**
	 * The fixed version id keeps serialized instances readable after field changes that Java
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String RETCODE;
	private String RETMSG;
	private String INVESTID;
	private String MARKETID;
	private String INVESTNAME;
	private String INVESTTYPE;
	private DataEntity DATA;
	private List<AlarmTypesEntity> ALARMSETTINGS;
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
	public DataEntity getDATA() {
		return DATA;
	}
	public void setDATA(DataEntity dATA) {
		DATA = dATA;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller's edits change this object too.
	 */
	public List<AlarmTypesEntity> getALARMSETTINGS() {
		return ALARMSETTINGS;
	}
	public void setALARMSETTINGS(List<AlarmTypesEntity> aLARMSETTINGS) {
		ALARMSETTINGS = aLARMSETTINGS;
	}
	/**
	 * Concatenation prints unset fields as null and renders DATA and each list element through
	 * their own toString.
	 */
	@Override
	public String toString() {
		return "InvestsEntity [RETCODE=" + RETCODE + ", RETMSG=" + RETMSG
				+ ", INVESTID=" + INVESTID + ", MARKETID=" + MARKETID
				+ ", INVESTNAME=" + INVESTNAME + ", INVESTTYPE=" + INVESTTYPE
				+ ", DATA=" + DATA + ", ALARMSETTINGS=" + ALARMSETTINGS + "]";
	}
	
}
