/*
 * Holds one shared post-like record: fifteen strings, a list of ShareTagEntity, a list of
 * ImageListEntity and a list of CommentListEntity. Values enter through the setters and leave
 * through the getters or toString, with nothing computed, checked or copied along the way. Each
 * list field starts as null and keeps whatever list reference was last set. The same stored list
 * is handed back to callers, so changes made through a getter's result are visible to every holder
 * of this object.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a declared serialVersionUID, so adding or removing fields
 * changes the computed one and breaks reading older serialized copies. Elements of TAG are
 * ShareTagEntity, which is itself Serializable.
 */
public class ShareListEntity implements Serializable{

    private String ANWEIFLAG;
    private String RETCODE;
    private String RETMSG;
    private String SHOWINVESTID;
    private String USERID;
    private String USERNAME;
    private String USERIMAGE;
    private String USERLEV;
    private String SHOWTIME;
    private String CONTENT;
    private String ZHANNUMS;
    private String COMMENTNUMS;
    private String ZHANFLAG;
    private String ANWEINUMS;
    private String HOTFLAG;
    /**
     * TAG here is a list of ShareTagEntity, whereas ResultStockDetailEntity has a String field of
     * the same name, so values cannot be moved between the two without conversion.
     */
    private List<ShareTagEntity> TAG;
    private List<ImageListEntity> IMAGELIST;
    private List<CommentListEntity> COMMENTLIST;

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

    @Override
    public String toString() {
        // Labels are string literals, so renaming a field leaves its label unchanged unless this
        // text is edited too. The print order differs from the declaration order: TAG follows
        // SHOWTIME, and IMAGELIST comes before ANWEINUMS and HOTFLAG. A standard list of one
        // ShareTagEntity with TAGID "3" and TAGNAME "x" prints as TAG=[ShareTagEntity{TAGID='3',
        // TAGNAME='x'}].
        return "ShareListEntity{" +
                "ANWEIFLAG='" + ANWEIFLAG + '\'' +
                ", RETCODE='" + RETCODE + '\'' +
                ", RETMSG='" + RETMSG + '\'' +
                ", SHOWINVESTID='" + SHOWINVESTID + '\'' +
                ", USERID='" + USERID + '\'' +
                ", USERNAME='" + USERNAME + '\'' +
                ", USERIMAGE='" + USERIMAGE + '\'' +
                ", USERLEV='" + USERLEV + '\'' +
                ", SHOWTIME='" + SHOWTIME + '\'' +
                ", TAG=" + TAG +
                ", CONTENT='" + CONTENT + '\'' +
                ", ZHANNUMS='" + ZHANNUMS + '\'' +
                ", COMMENTNUMS='" + COMMENTNUMS + '\'' +
                ", ZHANFLAG='" + ZHANFLAG + '\'' +
                ", IMAGELIST=" + IMAGELIST +
                ", ANWEINUMS='" + ANWEINUMS + '\'' +
                ", HOTFLAG='" + HOTFLAG + '\'' +
                ", COMMENTLIST=" + COMMENTLIST +
                '}';
    }

    /**
     * Each list getter in this class returns the stored reference, or null if nothing was set,
     * rather than a copy or an empty list. Callers therefore have to check for null and should
     * expect that any edits they make reach this object.
     */
    public List<CommentListEntity> getCOMMENTLIST() {
        return COMMENTLIST;
    }

    public void setCOMMENTLIST(List<CommentListEntity> COMMENTLIST) {
        this.COMMENTLIST = COMMENTLIST;
    }

    public String getHOTFLAG() {
        return HOTFLAG;
    }

    public void setHOTFLAG(String HOTFLAG) {
        this.HOTFLAG = HOTFLAG;
    }

    public String getANWEIFLAG() {
        return ANWEIFLAG;
    }

    public void setANWEIFLAG(String ANWEIFLAG) {
        this.ANWEIFLAG = ANWEIFLAG;
    }

    public String getANWEINUMS() {
        return ANWEINUMS;
    }

    public void setANWEINUMS(String ANWEINUMS) {
        this.ANWEINUMS = ANWEINUMS;
    }

    public String getCOMMENTNUMS() {
        return COMMENTNUMS;
    }

    public void setCOMMENTNUMS(String COMMENTNUMS) {
        this.COMMENTNUMS = COMMENTNUMS;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public List<ImageListEntity> getIMAGELIST() {
        return IMAGELIST;
    }

    public void setIMAGELIST(List<ImageListEntity> IMAGELIST) {
        this.IMAGELIST = IMAGELIST;
    }

    public String getSHOWINVESTID() {
        return SHOWINVESTID;
    }

    public void setSHOWINVESTID(String SHOWINVESTID) {
        this.SHOWINVESTID = SHOWINVESTID;
    }

    public String getSHOWTIME() {
        return SHOWTIME;
    }

    public void setSHOWTIME(String SHOWTIME) {
        this.SHOWTIME = SHOWTIME;
    }

    public List<ShareTagEntity> getTAG() {
        return TAG;
    }

    public void setTAG(List<ShareTagEntity> TAG) {
        this.TAG = TAG;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getUSERIMAGE() {
        return USERIMAGE;
    }

    public void setUSERIMAGE(String USERIMAGE) {
        this.USERIMAGE = USERIMAGE;
    }

    public String getUSERLEV() {
        return USERLEV;
    }

    public void setUSERLEV(String USERLEV) {
        this.USERLEV = USERLEV;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getZHANFLAG() {
        return ZHANFLAG;
    }

    public void setZHANFLAG(String ZHANFLAG) {
        this.ZHANFLAG = ZHANFLAG;
    }

    public String getZHANNUMS() {
        return ZHANNUMS;
    }

    public void setZHANNUMS(String ZHANNUMS) {
        this.ZHANNUMS = ZHANNUMS;
    }
}
