/*
 * Holds one portfolio's summary: status, date, change and yield figures, current and previous
 * assets, two comparison blocks, an asset-ratio list, an alarm-settings list, a name and a colour
 * code. Every value is stored exactly as set and read back through its getter with no conversion
 * or validation. Numeric figures such as ASSETS and CURRENTCHANGE are kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

public class PortfoliDetailEntity implements Serializable {
	/**
	 * A fixed version id keeps older serialized objects readable after compatible changes;
	 * incompatible field changes need this value changed too.
	 */
	private static final long serialVersionUID = 1L;
	private String RETCODE;	// 返回码
	private String RETMSG;	// 提示信息
	private String DATATIME;// 数据日期
	private String CURRENTCHANGE;// 当日收益涨跌
	private String ANNUALYIELD;// 累计收益
	private String YESASSETS;// 昨日资产
	private String ASSETS;// 目前资产
    /**
     * Left and right comparisons share the same type, CompareleftEntity, so both sides carry the
     * same set of fields.
     */
    private CompareleftEntity COMPARELEFT;// 左侧对比信息
    private CompareleftEntity COMPARERIGHT;// 右侧对比信息
    private List<AssetsEntity> ASSETSPERCENTS;// 资产配比列表
	private List<AlarmTypesEntity> ALARMSETTINGS;// 预警设置
	private String GROUPNAME;// 组合名称
	/**
	 * Stored as a plain string; no format check is done.
	 */
	private String COLOR;// RGB颜色码
	
	public String getGROUPNAME() {
		return GROUPNAME;
	}
	/**
	 * Each parameter's first letter is lower case, so it doesn't shadow the field and the bare
	 * assignment reaches the field; renaming a parameter to match its field exactly would make
	 * that assignment a self-assignment that leaves the field unchanged.
	 */
	public void setGROUPNAME(String gROUPNAME) {
		GROUPNAME = gROUPNAME;
	}
	public String getCOLOR() {
		return COLOR;
	}
	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}
	public List<AlarmTypesEntity> getALARMSETTINGS() {
		return ALARMSETTINGS;
	}
	public void setALARMSETTINGS(List<AlarmTypesEntity> aLARMSETTINGS) {
		ALARMSETTINGS = aLARMSETTINGS;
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
	public String getDATATIME() {
		return DATATIME;
	}
	public void setDATATIME(String dATATIME) {
		DATATIME = dATATIME;
	}
	public String getCURRENTCHANGE() {
		return CURRENTCHANGE;
	}
	public void setCURRENTCHANGE(String cURRENTCHANGE) {
		CURRENTCHANGE = cURRENTCHANGE;
	}
	public String getANNUALYIELD() {
		return ANNUALYIELD;
	}
	public void setANNUALYIELD(String aNNUALYIELD) {
		ANNUALYIELD = aNNUALYIELD;
	}
	public String getYESASSETS() {
		return YESASSETS;
	}
	public void setYESASSETS(String yESASSETS) {
		YESASSETS = yESASSETS;
	}
	public String getASSETS() {
		return ASSETS;
	}
	public void setASSETS(String aSSETS) {
		ASSETS = aSSETS;
	}
	public CompareleftEntity getCOMPARELEFT() {
		return COMPARELEFT;
	}
	public void setCOMPARELEFT(CompareleftEntity cOMPARELEFT) {
		COMPARELEFT = cOMPARELEFT;
	}
	public CompareleftEntity getCOMPARERIGHT() {
		return COMPARERIGHT;
	}
	public void setCOMPARERIGHT(CompareleftEntity cOMPARERIGHT) {
		COMPARERIGHT = cOMPARERIGHT;
	}
	public List<AssetsEntity> getASSETSPERCENTS() {
		return ASSETSPERCENTS;
	}
	public void setASSETSPERCENTS(List<AssetsEntity> aSSETSPERCENTS) {
		ASSETSPERCENTS = aSSETSPERCENTS;
	}
	/**
	 * Lists print through their own toString, so the output includes whatever the element types
	 * print.
	 */
	@Override
	public String toString() {
		return "PortfoliDetailEntity [RETCODE=" + RETCODE + ", RETMSG="
				+ RETMSG + ", DATATIME=" + DATATIME + ", CURRENTCHANGE="
				+ CURRENTCHANGE + ", ANNUALYIELD=" + ANNUALYIELD
				+ ", YESASSETS=" + YESASSETS + ", ASSETS=" + ASSETS
				+ ", COMPARELEFT=" + COMPARELEFT + ", COMPARERIGHT="
				+ COMPARERIGHT + ", ASSETSPERCENTS=" + ASSETSPERCENTS
				+ ", ALARMSETTINGS=" + ALARMSETTINGS + ", GROUPNAME="
				+ GROUPNAME + ", COLOR=" + COLOR + "]";
	}
}
