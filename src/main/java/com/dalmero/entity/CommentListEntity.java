/*
 * Holds six string values for one entry, with a getter and setter each. The accessors appear in a
 * different order from the fields, but toString follows the field declaration order.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming
 * a field stops older serialized instances from deserializing.
 */
public class CommentListEntity implements Serializable {
    private String COMMENTID;
    private String USERID;
    private String USERNAME;
    private String USERIMAGE;
    private String CONTENT;
    private String COMMENTTIME;

    @Override
    public String toString() {
        // Values are quoted, so a null USERID prints as USERID='null', the same text a literal
        // "null" string would produce.
        return "CommentListEntity{" +
                "COMMENTID='" + COMMENTID + '\'' +
                ", USERID='" + USERID + '\'' +
                ", USERNAME='" + USERNAME + '\'' +
                ", USERIMAGE='" + USERIMAGE + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", COMMENTTIME='" + COMMENTTIME + '\'' +
                '}';
    }

    public String getCOMMENTID() {
        return COMMENTID;
    }

    public void setCOMMENTID(String COMMENTID) {
        this.COMMENTID = COMMENTID;
    }

    public String getCOMMENTTIME() {
        return COMMENTTIME;
    }

    public void setCOMMENTTIME(String COMMENTTIME) {
        this.COMMENTTIME = COMMENTTIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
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

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }
}
