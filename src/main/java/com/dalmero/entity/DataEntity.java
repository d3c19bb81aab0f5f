/*
 * Holds seven string values and a list of TABSEntity items, and each getter and setter stores and
 * returns references unchanged. toString prints DATATIME last, although it is declared sixth,
 * after TODAYEARN.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 大盘数据
 * 
 * @ClassName: DataEntity
 */
public class DataEntity implements Serializable {
	/**
	 * Fixed at 1L so that adding fields keeps older serialized instances readable. At runtime the
	 * TABS list and every element in it must be serializable, or writing the object throws
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	private String PLACE1;// 今日涨跌范围
	private String PLACE2;
	private String PLACE3;
	private String PLACE4;
	private String TODAYEARN;// 今日盈亏
	private String DATATIME;
	private String COLOR;// 收益率颜色
	private List<TABSEntity> TABS;// 个股大盘涨跌详情

	public String getDATATIME() {
		return DATATIME;
	}

	public void setDATATIME(String dATATIME) {
		DATATIME = dATATIME;
	}

	public List<TABSEntity> getTABS() {
		return TABS;
	}

	public void setTABS(List<TABSEntity> tABS) {
		TABS = tABS;
	}

	public String getTODAYEARN() {
		return TODAYEARN;
	}

	public void setTODAYEARN(String tODAYEARN) {
		TODAYEARN = tODAYEARN;
	}

	public String getPLACE1() {
		return PLACE1;
	}

	public void setPLACE1(String pLACE1) {
		PLACE1 = pLACE1;
	}

	public String getPLACE2() {
		return PLACE2;
	}

	public void setPLACE2(String pLACE2) {
		PLACE2 = pLACE2;
	}

	public String getPLACE3() {
		return PLACE3;
	}

	public void setPLACE3(String pLACE3) {
		PLACE3 = pLACE3;
	}

	public String getPLACE4() {
		return PLACE4;
	}

	public void setPLACE4(String pLACE4) {
		PLACE4 = pLACE4;
	}

	public String getCOLOR() {
		return COLOR;
	}

	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}

	@Override
	public String toString() {
		// Concatenating TABS calls the list's own toString, which in turn calls each TABSEntity's
		// toString; a null list prints as null.
		return "DataEntity [PLACE1=" + PLACE1 + ", PLACE2=" + PLACE2
				+ ", PLACE3=" + PLACE3 + ", PLACE4=" + PLACE4 + ", TODAYEARN="
				+ TODAYEARN + ", COLOR=" + COLOR + ", TABS=" + TABS
				+ ", DATATIME=" + DATATIME + "]";
	}

}
