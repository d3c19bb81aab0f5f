/*
 * Holds one row of fourteen values: a boxed Integer id and thirteen strings. They are set either
 * one by one through setters after the no-argument constructor, or all at once through the full
 * constructor. toString prints every field in declaration order.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * 提醒列表数据
 *
 */
public class AlarmsEntity implements Serializable {
	/**
	 * The fixed ID keeps older serialized instances readable after fields are added, because Java
	 * serialization then matches fields by name.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed rather than int, so an entity made with the no-argument constructor has a null id, and
	 * unboxing that into an int throws NullPointerException.
	 */
	private Integer id;// 主键
	private String ALARMID;
	private String ALARMTITLE;
	private String ALARMDESC;
	private String BELONGTO;
	private String INVESTID;
	private String MARKETID;
	private String INVESTTYPE;
	private String GROUPID;
	private String ALARMDATE;
	private String ALARMTIME;
	private String VERSIONID;
	private String CONTENT;
	/**
	 * Because the flag is a String, it is compared as text: under equals, "TRUE" or " true" does
	 * not match "true".
	 */
	private String isread; // "false"为没有读，"true"为已读

	public AlarmsEntity() {
		super();
	}

	/**
	 * The thirteen String parameters follow the id in a fixed positional order. Passing two of
	 * them swapped, such as ALARMDATE and ALARMTIME, still compiles and silently stores each value
	 * in the other's field.
	 */
	public AlarmsEntity(Integer id, String aLARMID, String aLARMTITLE,
			String aLARMDESC, String bELONGTO, String iNVESTID,
			String mARKETID, String iNVESTTYPE, String gROUPID,
			String aLARMDATE, String aLARMTIME, String vERSIONID,
			String cONTENT, String isread) {
		super();
		this.id = id;
		ALARMID = aLARMID;
		ALARMTITLE = aLARMTITLE;
		ALARMDESC = aLARMDESC;
		BELONGTO = bELONGTO;
		INVESTID = iNVESTID;
		MARKETID = mARKETID;
		INVESTTYPE = iNVESTTYPE;
		GROUPID = gROUPID;
		ALARMDATE = aLARMDATE;
		ALARMTIME = aLARMTIME;
		VERSIONID = vERSIONID;
		CONTENT = cONTENT;
		this.isread = isread;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getALARMID() {
		return ALARMID;
	}

	public void setALARMID(String aLARMID) {
		ALARMID = aLARMID;
	}

	public String getALARMTITLE() {
		return ALARMTITLE;
	}

	public void setALARMTITLE(String aLARMTITLE) {
		ALARMTITLE = aLARMTITLE;
	}

	public String getALARMDESC() {
		return ALARMDESC;
	}

	public void setALARMDESC(String aLARMDESC) {
		ALARMDESC = aLARMDESC;
	}

	public String getBELONGTO() {
		return BELONGTO;
	}

	public void setBELONGTO(String bELONGTO) {
		BELONGTO = bELONGTO;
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

	public String getINVESTTYPE() {
		return INVESTTYPE;
	}

	public void setINVESTTYPE(String iNVESTTYPE) {
		INVESTTYPE = iNVESTTYPE;
	}

	public String getGROUPID() {
		return GROUPID;
	}

	public void setGROUPID(String gROUPID) {
		GROUPID = gROUPID;
	}

	public String getALARMDATE() {
		return ALARMDATE;
	}

	public void setALARMDATE(String aLARMDATE) {
		ALARMDATE = aLARMDATE;
	}

	public String getALARMTIME() {
		return ALARMTIME;
	}

	public void setALARMTIME(String aLARMTIME) {
		ALARMTIME = aLARMTIME;
	}

	public String getVERSIONID() {
		return VERSIONID;
	}

	public void setVERSIONID(String vERSIONID) {
		VERSIONID = vERSIONID;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	@Override
	public String toString() {
		return "AlarmsEntity [id=" + id + ", ALARMID=" + ALARMID
				+ ", ALARMTITLE=" + ALARMTITLE + ", ALARMDESC=" + ALARMDESC
				+ ", BELONGTO=" + BELONGTO + ", INVESTID=" + INVESTID
				+ ", MARKETID=" + MARKETID + ", INVESTTYPE=" + INVESTTYPE
				+ ", GROUPID=" + GROUPID + ", ALARMDATE=" + ALARMDATE
				+ ", ALARMTIME=" + ALARMTIME + ", VERSIONID=" + VERSIONID
				+ ", CONTENT=" + CONTENT + ", isread=" + isread + "]";
	}

}
