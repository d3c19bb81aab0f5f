/*
 * Models a response carrying a return code, a return message and a list of alarm records. Each
 * ALARMSBean row stores its identifiers, title, description, date, time, version and content as
 * separate strings, read and written through getters and setters with no checks. The outer object
 * only holds the list; nothing here orders, filters or merges the alarms, and every field is null
 * until set.
 */
package com.dalmero.entity;

import java.util.List;

/**
 * 文档说明：获取到实体类
 */
public class TiXingEntity {

    private String RETCODE;
    private String RETMSG;

    /**
     * Stored by reference and null until set, so an empty list and a missing one are different
     * states the caller must handle.
     */
    private List<ALARMSBean> ALARMS;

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

    public List<ALARMSBean> getALARMS() {
        return ALARMS;
    }

    public void setALARMS(List<ALARMSBean> ALARMS) {
        this.ALARMS = ALARMS;
    }

    /**
     * Static nested class, so rows can be built without an outer TiXingEntity.
     */
    public static class ALARMSBean {
        private String ALARMID;
        private String ALARMTITLE;
        private String ALARMDESC;
        private String BELONGTO;
        /**
         * INVESTID, MARKETID and INVESTTYPE are separate strings; nothing here ties them together
         * or checks that they match.
         */
        private String INVESTID;
        private String MARKETID;
        private String INVESTTYPE;
        private String GROUPID;
        /**
         * Date and time are kept in two strings, so building a single timestamp or sorting by one
         * needs the caller to combine and parse both.
         */
        private String ALARMDATE;
        private String ALARMTIME;
        /**
         * Held as text; any comparison between versions has to be done by the code that reads it.
         */
        private String VERSIONID;
        private String CONTENT;

        public String getALARMID() {
            return ALARMID;
        }

        public void setALARMID(String ALARMID) {
            this.ALARMID = ALARMID;
        }

        public String getALARMTITLE() {
            return ALARMTITLE;
        }

        public void setALARMTITLE(String ALARMTITLE) {
            this.ALARMTITLE = ALARMTITLE;
        }

        public String getALARMDESC() {
            return ALARMDESC;
        }

        public void setALARMDESC(String ALARMDESC) {
            this.ALARMDESC = ALARMDESC;
        }

        public String getBELONGTO() {
            return BELONGTO;
        }

        public void setBELONGTO(String BELONGTO) {
            this.BELONGTO = BELONGTO;
        }

        public String getINVESTID() {
            return INVESTID;
        }

        public void setINVESTID(String INVESTID) {
            this.INVESTID = INVESTID;
        }

        public String getMARKETID() {
            return MARKETID;
        }

        public void setMARKETID(String MARKETID) {
            this.MARKETID = MARKETID;
        }

        public String getINVESTTYPE() {
            return INVESTTYPE;
        }

        public void setINVESTTYPE(String INVESTTYPE) {
            this.INVESTTYPE = INVESTTYPE;
        }

        public String getGROUPID() {
            return GROUPID;
        }

        public void setGROUPID(String GROUPID) {
            this.GROUPID = GROUPID;
        }

        public String getALARMDATE() {
            return ALARMDATE;
        }

        public void setALARMDATE(String ALARMDATE) {
            this.ALARMDATE = ALARMDATE;
        }

        public String getALARMTIME() {
            return ALARMTIME;
        }

        public void setALARMTIME(String ALARMTIME) {
            this.ALARMTIME = ALARMTIME;
        }

        public String getVERSIONID() {
            return VERSIONID;
        }

        public void setVERSIONID(String VERSIONID) {
            this.VERSIONID = VERSIONID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }
    }
}
