/*
 * Holds a market detail result: the RETCODE and RETMSG status pair, title, tag and three tab label
 * strings, and an ordered list of MarketItemEntity rows. It has no toString override, so printing
 * it shows only the class name and hash code.
 */
package com.dalmero.entity;

import java.util.List;

public class MarketDetailEntity {
	private String RETCODE;
	private String RETMSG;	
	private String SHOWTITLE;	
	private String SUBSHOWTITLE;	
	private String TAGLEFT;	
	private String TAGRIGHT;	
	private String TABFIRST;	
	private String TABSECOND;
	private String TABTHIRD;
	/**
	 * ITEMS keeps whatever list is set, in that order, and is null until set, so a loop over
	 * getITEMS must check for null first.
	 */
	private List<MarketItemEntity> ITEMS;
	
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
	public String getSHOWTITLE() {
		return SHOWTITLE;
	}
	public void setSHOWTITLE(String sHOWTITLE) {
		SHOWTITLE = sHOWTITLE;
	}
	public String getSUBSHOWTITLE() {
		return SUBSHOWTITLE;
	}
	public void setSUBSHOWTITLE(String sUBSHOWTITLE) {
		SUBSHOWTITLE = sUBSHOWTITLE;
	}
	
	public String getTAGLEFT() {
		return TAGLEFT;
	}
	public void setTAGLEFT(String tAGLEFT) {
		TAGLEFT = tAGLEFT;
	}
	public String getTAGRIGHT() {
		return TAGRIGHT;
	}
	public void setTAGRIGHT(String tAGRIGHT) {
		TAGRIGHT = tAGRIGHT;
	}
	public String getTABFIRST() {
		return TABFIRST;
	}
	public void setTABFIRST(String tABFIRST) {
		TABFIRST = tABFIRST;
	}
	public String getTABSECOND() {
		return TABSECOND;
	}
	public void setTABSECOND(String tABSECOND) {
		TABSECOND = tABSECOND;
	}
	public String getTABTHIRD() {
		return TABTHIRD;
	}
	public void setTABTHIRD(String tABTHIRD) {
		TABTHIRD = tABTHIRD;
	}
	/**
	 * Returns the stored list itself, so changes made by a caller are seen by this object too.
	 */
	public List<MarketItemEntity> getITEMS() {
		return ITEMS;
	}
	public void setITEMS(List<MarketItemEntity> iTEMS) {
		ITEMS = iTEMS;
	}
	
	
}
