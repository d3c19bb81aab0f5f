/*
 * Holds one detail record in thirty fields: twenty-eight strings plus a list of ImageListEntity
 * and a list of CommentListEntity. Other code fills these fields through the setters and reads
 * them back through the getters. Each accessor reads or writes exactly one field, with no parsing,
 * trimming, defaulting or validation in between. toString is the only method that touches every
 * field at once, and it renders the whole record as a single line of text.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape. Adding, removing or retyping a field changes that value and stops earlier
 * serialized instances from being read back.
 */
public class ResultStockDetailEntity implements Serializable {

    /**
     * RETCODE and RETMSG appear with the same names and String type in SearchEntity,
     * ServiceDetailEntity and ShareListEntity as well.
     */
    private String RETCODE;
    private String RETMSG;
    private String RECOMMENDID;
    private String USERID;
    private String USERNAME;
    private String USERIMAGE;
    private String WINRATE;
    private String SHOWTIME;
    private String INVESTTYPE;
    private String MARKETID;
    private String INVESTID;
    private String INVESTNAME;
    private String TIMETYPE;
    private String LEFTTAG;
    private String LEFTCONTENT;
    private String MINTAG;
    private String MINCONTENT;
    private String RIGHTTAG;
    private String RIGHTCONTENT;
    private String CONTENT;
    private String ZHANNUMS;
    private String COMMENTNUMS;
    private String ZHANFLAG;
    private String HOTFLAG;
    private String RESULT;
    private String UPNUMS;
    private String DOWNNUMS;
    /**
     * TAG here is a single String, while ShareListEntity declares a field of the same name as a
     * list of ShareTagEntity, so one cannot be assigned to the other directly.
     */
    private String TAG;
    /**
     * Both list fields start as null rather than empty, so their getters return null and toString
     * prints null until a setter has run.
     */
    private List<ImageListEntity> IMAGELIST;
    private List<CommentListEntity> COMMENTLIST;

    @Override
    public String toString() {
        // Field labels are string literals, so renaming a field leaves its label unchanged unless
        // this text is edited too. IMAGELIST is printed right after RESULT, ahead of UPNUMS,
        // DOWNNUMS and TAG, although it is declared after them. String values are wrapped in
        // single quotes, so RETCODE set to "0" prints as RETCODE='0', and a null prints as
        // RETCODE='null'. Lists are printed through their own toString without quotes.
        return "ResultStockDetailEntity{" +
                "RETCODE='" + RETCODE + '\'' +
                ", RETMSG='" + RETMSG + '\'' +
                ", RECOMMENDID='" + RECOMMENDID + '\'' +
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
                ", IMAGELIST=" + IMAGELIST +
                ", UPNUMS='" + UPNUMS + '\'' +
                ", DOWNNUMS='" + DOWNNUMS + '\'' +
                ", TAG='" + TAG + '\'' +
                ", COMMENTLIST=" + COMMENTLIST +
                '}';
    }

    /**
     * Every getter and setter from here on does plain field access, and each setter accepts null
     * or any text unchanged.
     */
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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this object's IMAGELIST.
     */
    public List<ImageListEntity> getIMAGELIST() {
        return IMAGELIST;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setIMAGELIST(List<ImageListEntity> IMAGELIST) {
        this.IMAGELIST = IMAGELIST;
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

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    /**
     * Like IMAGELIST, this hands out the stored list, or null if it was never set.
     */
    public List<CommentListEntity> getCOMMENTLIST() {
        return COMMENTLIST;
    }

    public void setCOMMENTLIST(List<CommentListEntity> COMMENTLIST) {
        this.COMMENTLIST = COMMENTLIST;
    }
}
