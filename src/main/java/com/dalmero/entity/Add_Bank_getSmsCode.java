/*
 * Carries six string values, each with a plain getter and setter, and a toString that prints all
 * six in declaration order. No field is validated or given a default, so any value never set stays
 * null.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field then makes previously serialized instances fail to deserialize.
 */
public class Add_Bank_getSmsCode implements Serializable{

    private String RETCODE;
    private String RETMSG;
    private String IDENTCODE;
    private String IDENTCODENO;
    private String USERID;
    private String PHONENO;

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

    public String getIDENTCODE() {
        return IDENTCODE;
    }

    public void setIDENTCODE(String IDENTCODE) {
        this.IDENTCODE = IDENTCODE;
    }

    public String getIDENTCODENO() {
        return IDENTCODENO;
    }

    public void setIDENTCODENO(String IDENTCODENO) {
        this.IDENTCODENO = IDENTCODENO;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getPHONENO() {
        return PHONENO;
    }

    public void setPHONENO(String PHONENO) {
        this.PHONENO = PHONENO;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as the four-letter string "null".
        return "Add_Bank_getSmsCode{" +
                "RETCODE='" + RETCODE + '\'' +
                ", RETMSG='" + RETMSG + '\'' +
                ", IDENTCODE='" + IDENTCODE + '\'' +
                ", IDENTCODENO='" + IDENTCODENO + '\'' +
                ", USERID='" + USERID + '\'' +
                ", PHONENO='" + PHONENO + '\'' +
                '}';
    }
}
