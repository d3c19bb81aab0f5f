/*
 * Holds five string values for one record, each with a getter and setter, and a toString that
 * lists them. Nothing gets a default, so unset fields stay null.
 */
package com.dalmero.entity;

/**
 * Unlike AlarmsEntity this class does not implement Serializable, so Java object serialization
 * cannot write it directly.
 */
public class BillEntity {

	private String RECORDNAME;
	private String RECORDTIME;
	private String RECORDSHOWTIME;
	private String RECORDNOTE;
	private String RECORDNOTECOLOR;

	public String getRECORDNAME() {
		return RECORDNAME;
	}

	public void setRECORDNAME(String rECORDNAME) {
		RECORDNAME = rECORDNAME;
	}

	public String getRECORDTIME() {
		return RECORDTIME;
	}

	public void setRECORDTIME(String rECORDTIME) {
		RECORDTIME = rECORDTIME;
	}

	public String getRECORDSHOWTIME() {
		return RECORDSHOWTIME;
	}

	public void setRECORDSHOWTIME(String rECORDSHOWTIME) {
		RECORDSHOWTIME = rECORDSHOWTIME;
	}

	public String getRECORDNOTE() {
		return RECORDNOTE;
	}

	public void setRECORDNOTE(String rECORDNOTE) {
		RECORDNOTE = rECORDNOTE;
	}

	public String getRECORDNOTECOLOR() {
		return RECORDNOTECOLOR;
	}

	public void setRECORDNOTECOLOR(String rECORDNOTECOLOR) {
		RECORDNOTECOLOR = rECORDNOTECOLOR;
	}

	@Override
	public String toString() {
		// Fields print in declaration order without quotes, so a null value shows as the bare word
		// null.
		return "BiilEntity [RECORDNAME=" + RECORDNAME + ", RECORDTIME="
				+ RECORDTIME + ", RECORDSHOWTIME=" + RECORDSHOWTIME
				+ ", RECORDNOTE=" + RECORDNOTE + ", RECORDNOTECOLOR="
				+ RECORDNOTECOLOR + "]";
	}

}
