/*
 * Holds a result code and message plus a user's profile text, contact details, linked account IDs,
 * notification flags, level, counts and card data, every one as a String set and read through
 * plain accessors. toString is the only method with logic. It implements Serializable without a
 * serialVersionUID, so the JVM derives one from the class shape, and adding, removing or retyping
 * a field makes copies serialized earlier fail to load with InvalidClassException.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * 注册成功返回的实体类
 */
public class NewRegisterEntity implements Serializable {

	/**
	 * Lists all 21 fields in declaration order as NAME='value' pairs. An unset field prints as
	 * 'null', so a fresh object gives NewRegisterEntity{RETCODE='null', RETMSG='null', ...}, and a
	 * value holding a quote is not escaped.
	 */
	@Override
	public String toString() {
		// A new field does not show up here until it is appended by hand. The result carries
		// EMAIL, PHONENO and CARDNO as stored, so any log that records it records them too.
		return "NewRegisterEntity{" +
				"RETCODE='" + RETCODE + '\'' +
				", RETMSG='" + RETMSG + '\'' +
				", USERID='" + USERID + '\'' +
				", NICKNAME='" + NICKNAME + '\'' +
				", SIGNATURE='" + SIGNATURE + '\'' +
				", HEADURL='" + HEADURL + '\'' +
				", HEADBACKGROUNDURL='" + HEADBACKGROUNDURL + '\'' +
				", EMAIL='" + EMAIL + '\'' +
				", PHONENO='" + PHONENO + '\'' +
				", SINAWEIBOID='" + SINAWEIBOID + '\'' +
				", WEIXINID='" + WEIXINID + '\'' +
				", APPNOTICEFLAG='" + APPNOTICEFLAG + '\'' +
				", EMAILNOTICEFLAG='" + EMAILNOTICEFLAG + '\'' +
				", SMSNOTICEFLAG='" + SMSNOTICEFLAG + '\'' +
				", CALLNOTICEFLAG='" + CALLNOTICEFLAG + '\'' +
				", USERLEV='" + USERLEV + '\'' +
				", ALARMSETNUMS='" + ALARMSETNUMS + '\'' +
				", RISKTESTFLAG='" + RISKTESTFLAG + '\'' +
				", CARDFLAG='" + CARDFLAG + '\'' +
				", PAYPASSWORDFLAG='" + PAYPASSWORDFLAG + '\'' +
				", CARDNO='" + CARDNO + '\'' +
				'}';
	}

	/**
	 * Compare with equals on the exact code text; null, which a new object holds, matches neither
	 * code in the comment.
	 */
	private String RETCODE;	       //  返回码	String	S success F fail
	private String RETMSG;			//返回描述
	private String USERID;         //        用户id	String
	private String NICKNAME;		//昵称
	private String SIGNATURE; 		//签名	String
	private String HEADURL;			//头像URL	String
	private String HEADBACKGROUNDURL;		//头像背景图片URL	String
	private String EMAIL;				//邮箱	String
	private String PHONENO;				//手机	String
	private String SINAWEIBOID;			//微博ID	String
	private String WEIXINID;			//微信ID	String
	private String APPNOTICEFLAG;		//应用内通知	String	Y/N
	private String EMAILNOTICEFLAG;		//邮箱提醒	String	Y/N
	private String SMSNOTICEFLAG;		//短信提醒	String	Y/N
	private String CALLNOTICEFLAG;		//电话提醒	String	Y/N
	/**
	 * Kept as text because its codes mix a digit and a letter, so "0" and the int 0 must not be
	 * confused.
	 */
	private String USERLEV; 			//用户等级  String	0初级用户 A VIP用户
	/**
	 * A count held as text: Integer.parseInt("3") gives 3, while null or empty text throws
	 * NumberFormatException.
	 */
	private String ALARMSETNUMS;		// 设置的价格提醒数量	String
	private String RISKTESTFLAG;		//风险测试  标识  String	Y 测过 N未测
	private String CARDFLAG;			//银行卡信息	String	Y/N
	private String PAYPASSWORDFLAG;		//支付过密码  标识	String    Y/N
	private String CARDNO;				//银行卡号	String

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
	public String getRISKTESTFLAG() {
		return RISKTESTFLAG;
	}
	public void setRISKTESTFLAG(String rISKTESTFLAG) {
		RISKTESTFLAG = rISKTESTFLAG;
	}
	public String getCARDFLAG() {
		return CARDFLAG;
	}
	public void setCARDFLAG(String cARDFLAG) {
		CARDFLAG = cARDFLAG;
	}
	/**
	 * Y/N flags are compared as text, so equals("Y") is false for "y" or a padded " Y".
	 */
	public String getPAYPASSWORDFLAG() {
		return PAYPASSWORDFLAG;
	}
	public void setPAYPASSWORDFLAG(String pAYPASSWORDFLAG) {
		PAYPASSWORDFLAG = pAYPASSWORDFLAG;
	}
	public String getCARDNO() {
		return CARDNO;
	}
	public void setCARDNO(String cARDNO) {
		CARDNO = cARDNO;
	}

}
