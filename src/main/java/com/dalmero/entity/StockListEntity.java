/*
 * Holds one posted entry as plain text fields plus a list of image entries, with a getter and
 * setter for each field and no checks, conversion or defaults, so every field stays null until
 * set. The class implements Serializable, and toString prints every field, RESULT included, on one
 * line. Nothing here enforces which fields belong together; the tag and content fields are three
 * pairs that are set independently.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**交流区和大咖观点
 */

public class StockListEntity implements Serializable{
    //公共字段
	private String RECOMMENDID;     //交流或者点评ID
	private String USERID;
	private String USERNAME;
    private String USERIMAGE;
    /**
     * Held as text, not a number, so any comparison or arithmetic on the rate must parse it first
     * and handle null.
     */
    private String WINRATE;         //胜利率
    /**
     * Stored exactly as received; no time parsing or formatting happens in this class.
     */
    private String SHOWTIME;        //显示的是什么时候发的微博
    private String INVESTTYPE;      //投资品种
    private String MARKETID;        //个股所属的市场ID
    private String INVESTID;        //个股代码
    private String INVESTNAME;      //品种简称
    private String TIMETYPE;        //时间分类
    /**
     * LEFTTAG/LEFTCONTENT, MINTAG/MINCONTENT and RIGHTTAG/RIGHTCONTENT are three label-and-value
     * pairs; each is set on its own, so one side of a pair may be null while the other is filled.
     */
    private String LEFTTAG;             //标签1:买
    private String LEFTCONTENT;         //点评价格 或者 持有一年
    private String MINTAG;              //标签2:到
    private String MINCONTENT;      //最小持有的时间
    private String RIGHTTAG;        //标签3:位
    private String RIGHTCONTENT;    //位置
    private String CONTENT;         //交流的内容
    /**
     * A count kept as a string; to change it a caller has to parse it, adjust it and set it back,
     * and must handle a null or non-numeric value itself.
     */
    private String ZHANNUMS;
    private String COMMENTNUMS;
    /**
     * Flag fields accept any string; no allowed values are checked here.
     */
    private String ZHANFLAG;
    private String HOTFLAG;         //是否热门
    private String TAG;
    
    /**
     * Stored and returned by reference, so edits made through the returned list show up in this
     * object. Because the class is Serializable, serializing an instance succeeds only if the list
     * and each ImageListEntity element are serializable too.
     */
    private List<ImageListEntity> IMAGELIST;        //图片集合

	@Override
	public String toString() {
		// Concatenates every field, so null values appear as the word null; the image list is
		// rendered by the list's own toString, which calls toString on each element.
		return "StockListEntity{" +
				"RECOMMENDID='" + RECOMMENDID + '\'' +
				", USERID='" + USERID + '\'' +
				", USERNAME='" + USERNAME + '\'' +
				", USERIMAGE='" + USERIMAGE + '\'' +
				", WINRATE='" + WINRATE + '\'' +
				", SHOWTIME='" + SHOWTIME + '\'' +
				", INVESTTYPE='" + INVESTTYPE + '\'' +
				", MARKETID='" + MARKETID + '\'' +
				", INVESTID='" + INVESTID + '\'' +
				", INVESTNAME='" + INVESTNAME + '\'' +
				", TIMETYPE='" + TIMETYPE + '\'' +
				", LEFTTAG='" + LEFTTAG + '\'' +
				", LEFTCONTENT='" + LEFTCONTENT + '\'' +
				", MINTAG='" + MINTAG + '\'' +
				", MINCONTENT='" + MINCONTENT + '\'' +
				", RIGHTTAG='" + RIGHTTAG + '\'' +
				", RIGHTCONTENT='" + RIGHTCONTENT + '\'' +
				", CONTENT='" + CONTENT + '\'' +
				", ZHANNUMS='" + ZHANNUMS + '\'' +
				", COMMENTNUMS='" + COMMENTNUMS + '\'' +
				", ZHANFLAG='" + ZHANFLAG + '\'' +
				", HOTFLAG='" + HOTFLAG + '\'' +
				", RESULT='" + RESULT + '\'' +
				", TAG='" + TAG + '\'' +
				", IMAGELIST=" + IMAGELIST +
				'}';
	}

	public List<ImageListEntity> getIMAGELIST() {
		return IMAGELIST;
	}

	public void setIMAGELIST(List<ImageListEntity> IMAGELIST) {
		this.IMAGELIST = IMAGELIST;
	}

	public String getRECOMMENDID() {
		return RECOMMENDID;
	}

	public void setRECOMMENDID(String RECOMMENDID) {
		this.RECOMMENDID = RECOMMENDID;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String USERID) {
		this.USERID = USERID;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String USERNAME) {
		this.USERNAME = USERNAME;
	}

	public String getUSERIMAGE() {
		return USERIMAGE;
	}

	public void setUSERIMAGE(String USERIMAGE) {
		this.USERIMAGE = USERIMAGE;
	}

	public String getWINRATE() {
		return WINRATE;
	}

	public void setWINRATE(String WINRATE) {
		this.WINRATE = WINRATE;
	}

	public String getSHOWTIME() {
		return SHOWTIME;
	}

	public void setSHOWTIME(String SHOWTIME) {
		this.SHOWTIME = SHOWTIME;
	}

	public String getINVESTTYPE() {
		return INVESTTYPE;
	}

	public void setINVESTTYPE(String INVESTTYPE) {
		this.INVESTTYPE = INVESTTYPE;
	}

	public String getMARKETID() {
		return MARKETID;
	}

	public void setMARKETID(String MARKETID) {
		this.MARKETID = MARKETID;
	}

	public String getINVESTID() {
		return INVESTID;
	}

	public void setINVESTID(String INVESTID) {
		this.INVESTID = INVESTID;
	}

	public String getINVESTNAME() {
		return INVESTNAME;
	}

	public void setINVESTNAME(String INVESTNAME) {
		this.INVESTNAME = INVESTNAME;
	}

	public String getTIMETYPE() {
		return TIMETYPE;
	}

	public void setTIMETYPE(String TIMETYPE) {
		this.TIMETYPE = TIMETYPE;
	}

	public String getLEFTTAG() {
		return LEFTTAG;
	}

	public void setLEFTTAG(String LEFTTAG) {
		this.LEFTTAG = LEFTTAG;
	}

	public String getLEFTCONTENT() {
		return LEFTCONTENT;
	}

	public void setLEFTCONTENT(String LEFTCONTENT) {
		this.LEFTCONTENT = LEFTCONTENT;
	}

	public String getMINTAG() {
		return MINTAG;
	}

	public void setMINTAG(String MINTAG) {
		this.MINTAG = MINTAG;
	}

	public String getMINCONTENT() {
		return MINCONTENT;
	}

	public void setMINCONTENT(String MINCONTENT) {
		this.MINCONTENT = MINCONTENT;
	}

	public String getRIGHTTAG() {
		return RIGHTTAG;
	}

	public void setRIGHTTAG(String RIGHTTAG) {
		this.RIGHTTAG = RIGHTTAG;
	}

	public String getRIGHTCONTENT() {
		return RIGHTCONTENT;
	}

	public void setRIGHTCONTENT(String RIGHTCONTENT) {
		this.RIGHTCONTENT = RIGHTCONTENT;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String CONTENT) {
		this.CONTENT = CONTENT;
	}

	public String getZHANNUMS() {
		return ZHANNUMS;
	}

	public void setZHANNUMS(String ZHANNUMS) {
		this.ZHANNUMS = ZHANNUMS;
	}

	public String getCOMMENTNUMS() {
		return COMMENTNUMS;
	}

	public void setCOMMENTNUMS(String COMMENTNUMS) {
		this.COMMENTNUMS = COMMENTNUMS;
	}

	public String getZHANFLAG() {
		return ZHANFLAG;
	}

	public void setZHANFLAG(String ZHANFLAG) {
		this.ZHANFLAG = ZHANFLAG;
	}

	public String getHOTFLAG() {
		return HOTFLAG;
	}

	public void setHOTFLAG(String HOTFLAG) {
		this.HOTFLAG = HOTFLAG;
	}

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String RESULT) {
		this.RESULT = RESULT;
	}

	public String getTAG() {
		return TAG;
	}

	public void setTAG(String TAG) {
		this.TAG = TAG;
	}

	/**
	 * Declared after all the accessors, which has no effect on behaviour in Java, and it is still
	 * included in toString; any new field has to be added to toString by hand in the same way to
	 * be printed.
	 */
	private String RESULT;
}
