/*
 * Holds eight string values for one entry, each with a getter and setter, and a toString listing
 * all eight in declaration order. Unlike DataEntity, it does not implement Serializable.
 */
package com.dalmero.entity;

/**
 * 获取策略 GROUPID 策略标示 GROUPNAME 策略名称 CHANGEVALUE 评分变化规则 RETRATE 股票组总收益率 NONE
 * 不可见 LOW 保守型 MIDHIGH 中激进型 COLOR 颜色标识
 */
public class GroupsEntity {
	/**
	 * Every field is a String, including RETRATE and CHANGEVALUE, so comparing or sorting them as
	 * text goes character by character: "10" sorts before "9".
	 */
	private String GROUPID;
	private String GROUPNAME;
	private String CHANGEVALUE;
	private String RETRATE;
	private String NONE;
	private String LOW;
	private String MIDHIGH;
	private String COLOR;

	public String getGROUPID() {
		return GROUPID;
	}

	public void setGROUPID(String gROUPID) {
		GROUPID = gROUPID;
	}

	public String getGROUPNAME() {
		return GROUPNAME;
	}

	public void setGROUPNAME(String gROUPNAME) {
		GROUPNAME = gROUPNAME;
	}

	public String getCHANGEVALUE() {
		return CHANGEVALUE;
	}

	public void setCHANGEVALUE(String cHANGEVALUE) {
		CHANGEVALUE = cHANGEVALUE;
	}

	public String getRETRATE() {
		return RETRATE;
	}

	public void setRETRATE(String rETRATE) {
		RETRATE = rETRATE;
	}

	public String getNONE() {
		return NONE;
	}

	public void setNONE(String nONE) {
		NONE = nONE;
	}

	public String getLOW() {
		return LOW;
	}

	public void setLOW(String lOW) {
		LOW = lOW;
	}

	public String getMIDHIGH() {
		return MIDHIGH;
	}

	public void setMIDHIGH(String mIDHIGH) {
		MIDHIGH = mIDHIGH;
	}

	public String getCOLOR() {
		return COLOR;
	}

	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}

	@Override
	public String toString() {
		return "GroupsEntity [GROUPID=" + GROUPID + ", GROUPNAME=" + GROUPNAME
				+ ", CHANGEVALUE=" + CHANGEVALUE + ", RETRATE=" + RETRATE
				+ ", NONE=" + NONE + ", LOW=" + LOW + ", MIDHIGH=" + MIDHIGH
				+ ", COLOR=" + COLOR + "]";
	}

}
