/*
 * Stores sixteen string values of one record, each reached through its own getter and setter, and
 * renders all of them in toString. Nothing is derived or checked: a setter stores exactly the
 * reference it receives, null included, and the matching getter returns it unchanged. SERVID and
 * SERVERID are two independent fields, so writing one leaves the other as it was.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, Java computes one from the class shape. Changing the
 * set of fields therefore prevents earlier serialized copies from being read back.
 */
public class ServiceDetailEntity implements Serializable {

    private String SERVID;
    private String RETCODE;
    private String RETMSG;
    private String SERVERID;
    private String SERVNAME;
    private String NICKNAME;
    private String HEAD;
    private String PROMSG;
    private String PRICE;
    private String SERVCONTENT;
    private String PROMIS;
    private String PAYWAY;
    private String SCORE;
    private String SCORELEVEL;
    private String ORDERFLAG;
    private String ORDERID;

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, each value in single quotes. A null
        // value therefore shows as 'null' and looks the same as the literal text null. With SERVID
        // "12" and every other field null, the output begins ServiceDetailEntity{SERVID='12',
        // RETCODE='null', RETMSG='null'.
        return "ServiceDetailEntity{" +
                "SERVID='" + SERVID + '\'' +
                ", RETCODE='" + RETCODE + '\'' +
                ", RETMSG='" + RETMSG + '\'' +
                ", SERVERID='" + SERVERID + '\'' +
                ", SERVNAME='" + SERVNAME + '\'' +
                ", NICKNAME='" + NICKNAME + '\'' +
                ", HEAD='" + HEAD + '\'' +
                ", PROMSG='" + PROMSG + '\'' +
                ", PRICE='" + PRICE + '\'' +
                ", SERVCONTENT='" + SERVCONTENT + '\'' +
                ", PROMIS='" + PROMIS + '\'' +
                ", PAYWAY='" + PAYWAY + '\'' +
                ", SCORE='" + SCORE + '\'' +
                ", SCORELEVEL='" + SCORELEVEL + '\'' +
                ", ORDERFLAG='" + ORDERFLAG + '\'' +
                ", ORDERID='" + ORDERID + '\'' +
                '}';
    }

    /**
     * Accessors are not in declaration order: those for ORDERFLAG and ORDERID come right after
     * SERVID, although both fields are declared last.
     */
    public String getSERVID() {
        return SERVID;
    }

    public void setSERVID(String SERVID) {
        this.SERVID = SERVID;
    }

    public String getORDERFLAG() {
        return ORDERFLAG;
    }

    public void setORDERFLAG(String ORDERFLAG) {
        this.ORDERFLAG = ORDERFLAG;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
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

    public String getSERVERID() {
        return SERVERID;
    }

    public void setSERVERID(String SERVERID) {
        this.SERVERID = SERVERID;
    }

    public String getSERVNAME() {
        return SERVNAME;
    }

    public void setSERVNAME(String SERVNAME) {
        this.SERVNAME = SERVNAME;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getHEAD() {
        return HEAD;
    }

    public void setHEAD(String HEAD) {
        this.HEAD = HEAD;
    }

    public String getPROMSG() {
        return PROMSG;
    }

    public void setPROMSG(String PROMSG) {
        this.PROMSG = PROMSG;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getSERVCONTENT() {
        return SERVCONTENT;
    }

    public void setSERVCONTENT(String SERVCONTENT) {
        this.SERVCONTENT = SERVCONTENT;
    }

    public String getPROMIS() {
        return PROMIS;
    }

    public void setPROMIS(String PROMIS) {
        this.PROMIS = PROMIS;
    }

    public String getPAYWAY() {
        return PAYWAY;
    }

    public void setPAYWAY(String PAYWAY) {
        this.PAYWAY = PAYWAY;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getSCORELEVEL() {
        return SCORELEVEL;
    }

    public void setSCORELEVEL(String SCORELEVEL) {
        this.SCORELEVEL = SCORELEVEL;
    }
}
