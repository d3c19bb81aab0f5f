/*
 * Holds five string values for one item, with a getter and setter each and a toString listing all
 * five. Every value, including NEWPRICE and DZPERCENT, is kept as a String, so arithmetic on them
 * needs parsing first.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * 大盘指数实体
 */

public class BigMarkItemsEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing
     * these fields stops previously serialized instances from being read back.
     */
    private String NAME;
    private String NEWPRICE;
    private String DZVALUE;
    private String DZPERCENT;
    private String COLOR;

    @Override
    public String toString() {
        return "BigMarkItemsEntity{" +
                "NAME='" + NAME + '\'' +
                ", NEWPRICE='" + NEWPRICE + '\'' +
                ", DZVALUE='" + DZVALUE + '\'' +
                ", DZPERCENT='" + DZPERCENT + '\'' +
                ", COLOR='" + COLOR + '\'' +
                '}';
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getNEWPRICE() {
        return NEWPRICE;
    }

    public void setNEWPRICE(String NEWPRICE) {
        this.NEWPRICE = NEWPRICE;
    }

    public String getDZVALUE() {
        return DZVALUE;
    }

    public void setDZVALUE(String DZVALUE) {
        this.DZVALUE = DZVALUE;
    }

    public String getDZPERCENT() {
        return DZPERCENT;
    }

    public void setDZPERCENT(String DZPERCENT) {
        this.DZPERCENT = DZPERCENT;
    }

    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }
}
