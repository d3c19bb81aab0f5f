/*
 * Holds one order's details: the result code and message with service, customer, price, score and
 * status values. Nearly all are text, with SERVID and SERVERID as ints. Accessors only store and
 * return, and nothing parses, validates or checks that STATUSMSG agrees with STATUS. It implements
 * Serializable without a serialVersionUID, so changing its fields breaks reading copies serialized
 * before.
 */
package com.dalmero.entity;

import java.io.Serializable;

public class OrderDetailEntity implements Serializable {

//	服务资费表ID
 private int SERVID;

 /**
  * An int here, while OrderListEntity.LISTSBean keeps SERVERID as a String, so copying between
  * them needs Integer.parseInt or String.valueOf.
  */
 private int SERVERID;

//	服务名称
 private String SERVNAME;

//	对方昵称
 private String NICKNAME;

//	简单信息
 private String PROMSG;

//	商品金额
 private String PRICE;

//	分数
 private String SCORE;

//	这里指评分等级（从客户而言就是评价等级）
 private String SCORELEVEL;

//	状态 1-->待支付；2-->已支付待接单；3-->已接单服务中；4-->服务完成待评价；5-->服务完成/成功；6-->服务取消/失败
 private String STATUS;

//	对应状态的中文解释
 private String STATUSMSG;

//	状态详细描述，比如拒单信息，详细取消信息等
 private String STATUSDES;

//	订单进度,在进行中的时候状态的解释
 private String PROCESS;

//	客户姓名
 private String CUSNAME;

//	预留号码
 private String CUSPHONE;
//	备注信息
 private String CUSMSG;
//	下单时间
 private String ORDERTIME;

//	返回码	S success F fail
	private String RETCODE;
//	返回描述
	private String RETMSG;
	/**
	 * SERVID reads 0 until set, so 0 means both unset and an ID of 0.
	 */
	public int getSERVID() {
		return SERVID;
	}
	public void setSERVID(int sERVID) {
		SERVID = sERVID;
	}
	public int getSERVERID() {
		return SERVERID;
	}
	public void setSERVERID(int sERVERID) {
		SERVERID = sERVERID;
	}
	public String getSERVNAME() {
		return SERVNAME;
	}
	public void setSERVNAME(String sERVNAME) {
		SERVNAME = sERVNAME;
	}
	public String getNICKNAME() {
		return NICKNAME;
	}
	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}
	public String getPROMSG() {
		return PROMSG;
	}
	public void setPROMSG(String pROMSG) {
		PROMSG = pROMSG;
	}
	/**
	 * The price is text, so arithmetic needs parsing first, for example new BigDecimal("19.90"),
	 * and null or non-numeric text throws.
	 */
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}
	public String getSCORELEVEL() {
		return SCORELEVEL;
	}
	public void setSCORELEVEL(String sCORELEVEL) {
		SCORELEVEL = sCORELEVEL;
	}
	/**
	 * Returns the code as text, so matching the states listed on the field needs equals("2") and
	 * the like; comparing it to an int never matches.
	 */
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getSTATUSMSG() {
		return STATUSMSG;
	}
	public void setSTATUSMSG(String sTATUSMSG) {
		STATUSMSG = sTATUSMSG;
	}
	public String getSTATUSDES() {
		return STATUSDES;
	}
	public void setSTATUSDES(String sTATUSDES) {
		STATUSDES = sTATUSDES;
	}
	public String getPROCESS() {
		return PROCESS;
	}
	public void setPROCESS(String pROCESS) {
		PROCESS = pROCESS;
	}
	public String getCUSNAME() {
		return CUSNAME;
	}
	public void setCUSNAME(String cUSNAME) {
		CUSNAME = cUSNAME;
	}
	public String getCUSPHONE() {
		return CUSPHONE;
	}
	public void setCUSPHONE(String cUSPHONE) {
		CUSPHONE = cUSPHONE;
	}
	public String getCUSMSG() {
		return CUSMSG;
	}
	public void setCUSMSG(String cUSMSG) {
		CUSMSG = cUSMSG;
	}
	public String getORDERTIME() {
		return ORDERTIME;
	}
	public void setORDERTIME(String oRDERTIME) {
		ORDERTIME = oRDERTIME;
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

}
