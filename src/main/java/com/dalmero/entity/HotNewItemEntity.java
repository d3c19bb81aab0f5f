/*
 * Holds ten string values for one list item, with a getter and setter each and a toString that
 * prints all ten, single-quoted, in declaration order. SERVERID and SERVID are kept as separate
 * fields, and setting one never touches the other.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * 最新动态和最热门实体
 */

public class HotNewItemEntity implements Serializable {

    /**
     * SEQ and PRICE are Strings, so ordering by SEQ with compareTo goes by characters: "10" comes
     * before "9" unless the values are parsed to numbers first.
     */
    private String SEQ;
    /**
     * Without a declared serialVersionUID the JVM derives one from the class shape, so changing
     * these fields breaks deserializing older instances.
     */
    private String SERVERID;
    private String HEAD;
    private String SERVID;
    private String SERVNAME;
    private String NICKNAME;
    private String PROMSG;
    private String PRICE;
    private String PARENTID;
    private String CHILDID;

    @Override
    public String toString() {
        // A null value prints as 'null' in quotes, the same way a literal "null" string would
        // appear.
        return "HotNewItemEntity{" +
                "SEQ='" + SEQ + '\'' +
                ", SERVERID='" + SERVERID + '\'' +
                ", HEAD='" + HEAD + '\'' +
                ", SERVID='" + SERVID + '\'' +
                ", SERVNAME='" + SERVNAME + '\'' +
                ", NICKNAME='" + NICKNAME + '\'' +
                ", PROMSG='" + PROMSG + '\'' +
                ", PRICE='" + PRICE + '\'' +
                ", PARENTID='" + PARENTID + '\'' +
                ", CHILDID='" + CHILDID + '\'' +
                '}';
    }

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public String getSERVERID() {
        return SERVERID;
    }

    public void setSERVERID(String SERVERID) {
        this.SERVERID = SERVERID;
    }

    public String getHEAD() {
        return HEAD;
    }

    public void setHEAD(String HEAD) {
        this.HEAD = HEAD;
    }

    public String getSERVID() {
        return SERVID;
    }

    public void setSERVID(String SERVID) {
        this.SERVID = SERVID;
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

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getCHILDID() {
        return CHILDID;
    }

    public void setCHILDID(String CHILDID) {
        this.CHILDID = CHILDID;
    }
}
