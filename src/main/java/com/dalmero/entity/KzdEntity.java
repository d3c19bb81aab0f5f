/*
 * Serializable bean holding a RETCODE and RETMSG status pair plus UPNUMS and DOWNNUMS, with a
 * toString that quotes each value.
 */
package com.dalmero.entity;

import java.io.Serializable;

public class KzdEntity implements Serializable{
	private String RETCODE;
	private String RETMSG;
	/**
	 * The counts are kept as strings, so arithmetic needs parsing first, and Integer.parseInt
	 * throws NumberFormatException on null or non-numeric text.
	 */
	private String UPNUMS;
	private String DOWNNUMS;
	@Override
	public String toString() {
		return "KzdEntity{" +
				"RETCODE='" + RETCODE + '\'' +
				", RETMSG='" + RETMSG + '\'' +
				", UPNUMS='" + UPNUMS + '\'' +
				", DOWNNUMS='" + DOWNNUMS + '\'' +
				'}';
	}
	public String getRETCODE() {
		return RETCODE;
	}
	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}
	public String getRETMSG() {
		return RETMSG;
	}
	public void setRETMSG(String RETMSG) {
		this.RETMSG = RETMSG;
	}
	public String getUPNUMS() {
		return UPNUMS;
	}
	public void setUPNUMS(String UPNUMS) {
		this.UPNUMS = UPNUMS;
	}
	public String getDOWNNUMS() {
		return DOWNNUMS;
	}
	public void setDOWNNUMS(String DOWNNUMS) {
		this.DOWNNUMS = DOWNNUMS;
	}
	
	
}
