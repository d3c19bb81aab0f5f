/*
 * Holds a login result: the RETCODE and RETMSG status pair plus a user's profile strings, image
 * URLs, account ids, notice flags, level and ALARMSETNUMS. Every field is a String with a plain
 * getter and setter, and none is checked. The toString prints all seventeen fields in declaration
 * order.
 */
package com.dalmero.entity;

public class LoginEntity {
	private String RETCODE;
	private String RETMSG;
	/**
	 * USERID is a String here, while MyFriendEntity0.USERSBean and My_GuanDianEntity.LISTSBean
	 * hold USERID as an int, so comparing ids across these types needs a conversion.
	 */
	private String USERID;
	private String NICKNAME;
	private String SIGNATURE;
	/**
	 * HEADURL and HEADBACKGROUNDURL are stored exactly as given, and nothing checks that they are
	 * well-formed URLs.
	 */
	private String HEADURL;
	private String HEADBACKGROUNDURL;
	private String EMAIL;
	private String PHONENO;
	private String SINAWEIBOID;
	private String WEIXINID;
	/**
	 * The four notice flags are free strings, and nothing here limits them to a fixed set of
	 * values, so callers can only compare them as text.
	 */
	private String APPNOTICEFLAG;
	private String EMAILNOTICEFLAG;
	private String SMSNOTICEFLAG;
	private String CALLNOTICEFLAG;
	private String USERLEV;
	/**
	 * ALARMSETNUMS is text as well; using it as a number needs parsing, which throws
	 * NumberFormatException when it is null or not numeric.
	 */
	private String ALARMSETNUMS;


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


	public String getUSERID() {
		return USERID;
	}


	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}


	public String getNICKNAME() {
		return NICKNAME;
	}


	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}


	public String getSIGNATURE() {
		return SIGNATURE;
	}


	public void setSIGNATURE(String sIGNATURE) {
		SIGNATURE = sIGNATURE;
	}


	public String getHEADURL() {
		return HEADURL;
	}


	public void setHEADURL(String hEADURL) {
		HEADURL = hEADURL;
	}


	public String getHEADBACKGROUNDURL() {
		return HEADBACKGROUNDURL;
	}


	public void setHEADBACKGROUNDURL(String hEADBACKGROUNDURL) {
		HEADBACKGROUNDURL = hEADBACKGROUNDURL;
	}


	public String getEMAIL() {
		return EMAIL;
	}


	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}


	public String getPHONENO() {
		return PHONENO;
	}


	public void setPHONENO(String pHONENO) {
		PHONENO = pHONENO;
	}


	public String getSINAWEIBOID() {
		return SINAWEIBOID;
	}


	public void setSINAWEIBOID(String sINAWEIBOID) {
		SINAWEIBOID = sINAWEIBOID;
	}


	public String getWEIXINID() {
		return WEIXINID;
	}


	public void setWEIXINID(String wEIXINID) {
		WEIXINID = wEIXINID;
	}


	public String getAPPNOTICEFLAG() {
		return APPNOTICEFLAG;
	}


	public void setAPPNOTICEFLAG(String aPPNOTICEFLAG) {
		APPNOTICEFLAG = aPPNOTICEFLAG;
	}


	public String getEMAILNOTICEFLAG() {
		return EMAILNOTICEFLAG;
	}


	public void setEMAILNOTICEFLAG(String eMAILNOTICEFLAG) {
		EMAILNOTICEFLAG = eMAILNOTICEFLAG;
	}


	public String getSMSNOTICEFLAG() {
		return SMSNOTICEFLAG;
	}


	public void setSMSNOTICEFLAG(String sMSNOTICEFLAG) {
		SMSNOTICEFLAG = sMSNOTICEFLAG;
	}


	public String getCALLNOTICEFLAG() {
		return CALLNOTICEFLAG;
	}


	public void setCALLNOTICEFLAG(String cALLNOTICEFLAG) {
		CALLNOTICEFLAG = cALLNOTICEFLAG;
	}


	public String getUSERLEV() {
		return USERLEV;
	}


	public void setUSERLEV(String uSERLEV) {
		USERLEV = uSERLEV;
	}


	public String getALARMSETNUMS() {
		return ALARMSETNUMS;
	}


	public void setALARMSETNUMS(String aLARMSETNUMS) {
		ALARMSETNUMS = aLARMSETNUMS;
	}


	/**
	 * Values are not quoted, so an empty NICKNAME prints as NICKNAME=, while an unset one prints
	 * as NICKNAME=null.
	 */
	@Override
	public String toString() {
		return "LoginEntity [RETCODE=" + RETCODE + ", RETMSG=" + RETMSG
				+ ", USERID=" + USERID + ", NICKNAME=" + NICKNAME
				+ ", SIGNATURE=" + SIGNATURE + ", HEADURL=" + HEADURL
				+ ", HEADBACKGROUNDURL=" + HEADBACKGROUNDURL + ", EMAIL="
				+ EMAIL + ", PHONENO=" + PHONENO + ", SINAWEIBOID="
				+ SINAWEIBOID 
				+ ", WEIXINID=" + WEIXINID + ", APPNOTICEFLAG="
				+ APPNOTICEFLAG + ", EMAILNOTICEFLAG=" + EMAILNOTICEFLAG
				+ ", SMSNOTICEFLAG=" + SMSNOTICEFLAG + ", CALLNOTICEFLAG="
				+ CALLNOTICEFLAG + ", USERLEV=" + USERLEV + ", ALARMSETNUMS="
				+ ALARMSETNUMS + "]";
	}
	
	
	
}
