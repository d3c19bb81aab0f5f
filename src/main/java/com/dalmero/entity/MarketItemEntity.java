/*
 * Bean for one market row: ORDER, TITLE, two tag strings and two display strings, all set and read
 * through plain accessors.
 */
package com.dalmero.entity;

public class MarketItemEntity {
	/**
	 * ORDER is a String, so sorting on it compares text: "10" sorts before "9", and only parsing
	 * to a number puts 9 before 10.
	 */
	private String ORDER;
	private String TITLE;
	private String TAGFIRST;
	private String TAGSECOND;
	private String SECONDSHOW;
	private String THIRDSHOW;
	
	public String getORDER() {
		return ORDER;
	}
	public void setORDER(String oRDER) {
		ORDER = oRDER;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getTAGFIRST() {
		return TAGFIRST;
	}
	public void setTAGFIRST(String tAGFIRST) {
		TAGFIRST = tAGFIRST;
	}
	public String getTAGSECOND() {
		return TAGSECOND;
	}
	public void setTAGSECOND(String tAGSECOND) {
		TAGSECOND = tAGSECOND;
	}
	public String getSECONDSHOW() {
		return SECONDSHOW;
	}
	public void setSECONDSHOW(String sECONDSHOW) {
		SECONDSHOW = sECONDSHOW;
	}
	public String getTHIRDSHOW() {
		return THIRDSHOW;
	}
	public void setTHIRDSHOW(String tHIRDSHOW) {
		THIRDSHOW = tHIRDSHOW;
	}
	
}
